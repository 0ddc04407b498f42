/*
 * Implements Repository by delegation. Network calls go to CourseSource, storage calls go to
 * LocalDataSource, and every result is returned unchanged. Several names differ between the
 * layers: saveLastSync writes a news read date, saveDeviceTime a notice read date, setSyncTime the
 * last check time, clearCache the notify read history, and getNoteList calls getNotes. No state is
 * held beyond the two sources.
 */
package repository

import app.course2.LectureEntity
import app.data.notify.NotifyReadHistoryEntity
import app.result.Result
import app.user.CourseSource
import datasource.LocalDataSource
import io.reactivex.Single
import net.sysalin.smartlearning.data.model.DeviceResponse
import net.sysalin.smartlearning.data.model.EmptyResponse
import net.sysalin.smartlearning.data.model.InitResponse
import net.sysalin.smartlearning.data.model.LoginResponse
import net.sysalin.smartlearning.data.model.LogoutResponse
import net.sysalin.smartlearning.data.model.NoteResponse
import net.sysalin.smartlearning.data.model.NoticeResponse
import net.sysalin.smartlearning.data.model.TeacherNewsResponse

class RepositoryImpl(private val remoteDataSource: CourseSource,
                     private val localDataSource: LocalDataSource) : Repository {

    override fun saveLastSync(key: String, time: Long) {
        // Records the time as the news read date for the caller's key, so the same key is used
        // when reading history back.
        localDataSource.insertOrUpdateNewsReadDate(key, time)
    }

    override fun autoLogin(queryMap: Map<String, String>): Single<Result<LoginResponse>> {
        return remoteDataSource.autoLogin(queryMap)
    }

    /**
     * An entity made for an unknown key is returned without being saved here.
     */
    override suspend fun getReadHistory(key: String): NotifyReadHistoryEntity {
        return localDataSource.getReadHistory(key)
    }

    override fun saveDeviceTime(key: String, time: Long) {
        // Nothing device-related is stored: the time goes to the notice read date for the key.
        localDataSource.insertOrUpdateNoticeReadDate(key, time)
    }

    override fun checkPassword(map: Map<String, String>): Single<Result<EmptyResponse>> {
        return remoteDataSource.checkPassword(map)
    }

    override suspend fun getLibraryHistory(): List<LectureEntity> {
        return localDataSource.getLibraryHistory()
    }

    override fun deleteDevice(map: Map<String, String>): Single<Result<EmptyResponse>> {
        return remoteDataSource.deleteDevice(map)
    }

    override suspend fun clearLibraryHistory() {
        localDataSource.clearLibraryHistory()
    }

    override suspend fun clearLibraryCache() {
        localDataSource.clearLibraryCache()
    }

    /**
     * Library history and library cache survive this call and need clearLibraryHistory and
     * clearLibraryCache called separately.
     */
    override fun clearCache() {
        localDataSource.clearNotifyReadHistory()
    }

    override fun getMyDevice(map: Map<String, String>): Single<Result<DeviceResponse>> {
        return remoteDataSource.getMyDevice(map)
    }

    override fun getNoticeList(map: Map<String, String>): Single<Result<NoticeResponse>> {
        return remoteDataSource.getNoticeList(map)
    }

    override fun getTeacherNews(map: Map<String, String>): Single<Result<TeacherNewsResponse>> {
        return remoteDataSource.getTeacherNews(map)
    }

    override fun getNoteList(map: Map<String, String>): Single<Result<NoteResponse>> {
        // The data source names this call getNotes; the map passes through unchanged.
        return remoteDataSource.getNotes(map)
    }

    /**
     * Unlike saveLastSync, this takes no key and writes one shared last-check time.
     */
    override fun setSyncTime(time: Long) {
        localDataSource.setLastCheckTime(time)
    }

    override fun init(map: Map<String, String>): Single<Result<InitResponse>> {
        return remoteDataSource.init(map)
    }

    /**
     * Nothing from the login response, such as tokens, is saved locally here; that is up to the
     * caller.
     */
    override fun login(map: Map<String, String>): Single<Result<LoginResponse>> {
        return remoteDataSource.login(map)
    }

    override fun logout(map: Map<String, String>): Single<Result<LogoutResponse>> {
        return remoteDataSource.logout(map)
    }

    override fun registerMyDevice(map: Map<String, String>): Single<Result<EmptyResponse>> {
        return remoteDataSource.registerMyDevice(map)
    }
}
