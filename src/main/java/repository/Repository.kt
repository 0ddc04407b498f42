package repository

import app.course2.LectureEntity
import app.data.notify.NotifyReadHistoryEntity
import app.result.Result
import m6.w_2
import net.sysalin.smartlearning.data.model.DeviceResponse
import net.sysalin.smartlearning.data.model.EmptyResponse
import net.sysalin.smartlearning.data.model.InitResponse
import net.sysalin.smartlearning.data.model.LoginResponse
import net.sysalin.smartlearning.data.model.LogoutResponse
import net.sysalin.smartlearning.data.model.NoteResponse
import net.sysalin.smartlearning.data.model.NoticeResponse
import net.sysalin.smartlearning.data.model.TeacherNewsResponse
import java.util.HashMap

/**
 * Contract shared by login, device, notice and reading-history calls; network calls return w_2
 * streams of Result, local storage calls return values directly.
 */
interface Repository {
    fun autoLogin(queryMap: HashMap<String, String>): w_2<Result<LoginResponse>>
    /**
     * Records a read time under a key so later visits can compare against it.
     */
    fun saveLastSync(key: String, time: Long)
    fun saveDeviceTime(key: String, time: Long)
    fun setSyncTime(time: Long)
    fun init(map: HashMap<String, String>): w_2<Result<InitResponse>>
    fun login(map: HashMap<String, String>): w_2<Result<LoginResponse>>
    fun logout(map: HashMap<String, String>): w_2<Result<LogoutResponse>>
    fun checkPassword(map: HashMap<String, String>): w_2<Result<EmptyResponse>>
    fun getMyDevice(map: HashMap<String, String>): w_2<Result<DeviceResponse>>
    fun registerMyDevice(map: HashMap<String, String>): w_2<Result<EmptyResponse>>
    fun deleteDevice(map: HashMap<String, String>): w_2<Result<EmptyResponse>>

    /**
     * Returns null when nothing has been stored under the key.
     */
    suspend fun getReadHistory(key: String): NotifyReadHistoryEntity?

    suspend fun clearLibraryHistory()
    suspend fun clearLibraryCache()
    suspend fun getLibraryHistory(): List<LectureEntity>
    fun getNoticeList(map: HashMap<String, String>): w_2<Result<NoticeResponse>>
    fun getTeacherNews(map: HashMap<String, String>): w_2<Result<TeacherNewsResponse>>
    fun getNoteList(map: HashMap<String, String>): w_2<Result<NoteResponse>>
    /**
     * Synchronous, unlike the suspend library clears, so it can be called outside a coroutine.
     */
    fun clearCache()
}
