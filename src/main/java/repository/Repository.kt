/*
 * Declares the contract that RepositoryImpl fulfils. It mixes remote login, device and content
 * calls with local bookkeeping: read times stored under keys, a single last-check time, library
 * history and cache clearing.
 */
package repository

import app.course2.LectureEntity
import app.data.notify.NotifyReadHistoryEntity
import app.result.Result
import io.reactivex.Single
import net.sysalin.smartlearning.data.model.DeviceResponse
import net.sysalin.smartlearning.data.model.EmptyResponse
import net.sysalin.smartlearning.data.model.InitResponse
import net.sysalin.smartlearning.data.model.LoginResponse
import net.sysalin.smartlearning.data.model.LogoutResponse
import net.sysalin.smartlearning.data.model.NoteResponse
import net.sysalin.smartlearning.data.model.NoticeResponse
import net.sysalin.smartlearning.data.model.TeacherNewsResponse

/**
 * Contract shared by login, device, notice and reading-history calls; network calls return Single
 * streams of Result, local storage calls return values directly.
 */
interface Repository {
    fun autoLogin(queryMap: Map<String, String>): Single<Result<LoginResponse>>
    /**
     * RepositoryImpl stores this key and time as a news read date.
     */
    fun saveLastSync(key: String, time: Long)
    /**
     * Despite the name, RepositoryImpl stores this key and time as a notice read date.
     */
    fun saveDeviceTime(key: String, time: Long)
    /**
     * Takes no key, so it holds one value that each call overwrites.
     */
    fun setSyncTime(time: Long)
    fun init(map: Map<String, String>): Single<Result<InitResponse>>
    fun login(map: Map<String, String>): Single<Result<LoginResponse>>
    fun logout(map: Map<String, String>): Single<Result<LogoutResponse>>
    fun checkPassword(map: Map<String, String>): Single<Result<EmptyResponse>>
    fun getMyDevice(map: Map<String, String>): Single<Result<DeviceResponse>>
    fun registerMyDevice(map: Map<String, String>): Single<Result<EmptyResponse>>
    fun deleteDevice(map: Map<String, String>): Single<Result<EmptyResponse>>

    /**
     * A key with nothing stored yields a fresh, unsaved entity.
     */
    suspend fun getReadHistory(key: String): NotifyReadHistoryEntity

    /**
     * The suspend members must be called from a coroutine, while the Single members run when
     * subscribed.
     */
    suspend fun clearLibraryHistory()
    suspend fun clearLibraryCache()
    suspend fun getLibraryHistory(): List<LectureEntity>
    fun getNoticeList(map: Map<String, String>): Single<Result<NoticeResponse>>
    fun getTeacherNews(map: Map<String, String>): Single<Result<TeacherNewsResponse>>
    fun getNoteList(map: Map<String, String>): Single<Result<NoteResponse>>
    /**
     * Not suspending, unlike the library clears, and in RepositoryImpl it empties only the notify
     * read history.
     */
    fun clearCache()
}
