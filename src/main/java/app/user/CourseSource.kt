/*
 * Declares the member, device, notice, teacher-news and note requests as Rx Singles. Each takes
 * its request fields as a string map and emits a Result, so callers branch on success or error.
 */
package app.user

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

/** The learning server's member, device and notice calls. */
interface CourseSource {
    fun init(map: Map<String, String>): Single<Result<InitResponse>>
    fun login(map: Map<String, String>): Single<Result<LoginResponse>>
    /**
     * Shares the LoginResponse of login but is a separate request, so both yield the same model.
     */
    fun autoLogin(map: Map<String, String>): Single<Result<LoginResponse>>
    fun logout(map: Map<String, String>): Single<Result<LogoutResponse>>
    /**
     * checkPassword, registerMyDevice and deleteDevice emit an EmptyResponse, so whether the call
     * succeeded is what callers get.
     */
    fun checkPassword(map: Map<String, String>): Single<Result<EmptyResponse>>
    fun getMyDevice(map: Map<String, String>): Single<Result<DeviceResponse>>
    fun registerMyDevice(map: Map<String, String>): Single<Result<EmptyResponse>>
    fun deleteDevice(map: Map<String, String>): Single<Result<EmptyResponse>>
    fun getNoticeList(map: Map<String, String>): Single<Result<NoticeResponse>>
    fun getTeacherNews(map: Map<String, String>): Single<Result<TeacherNewsResponse>>
    fun getNotes(map: Map<String, String>): Single<Result<NoteResponse>>
}
