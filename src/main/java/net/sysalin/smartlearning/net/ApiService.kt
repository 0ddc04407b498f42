/*
 * Declares the app's server calls for Retrofit: every method posts its caller-built map as form
 * fields to an absolute URL, which replaces any base URL set on the Retrofit instance, and parses
 * the reply into the declared type. Most methods return an RxJava Single, so the request starts on
 * subscribe and ends with one parsed value or an error; this needs an RxJava call adapter on the
 * Retrofit instance. putDevice, delDevice, getDevice and getPlayerUrl instead return a Retrofit
 * Call that the caller must execute or enqueue. The device register, remove and lookup endpoints
 * each have both a Call and a Single method.
 */
package net.sysalin.smartlearning.net

import app.course.PlayUrlResponse
import io.reactivex.Single
import net.sysalin.smartlearning.data.model.CastResponse
import net.sysalin.smartlearning.data.model.DeviceResponse
import net.sysalin.smartlearning.data.model.EmptyResponse
import net.sysalin.smartlearning.data.model.FreeCourseResponse
import net.sysalin.smartlearning.data.model.HomeResponse
import net.sysalin.smartlearning.data.model.InitResponse
import net.sysalin.smartlearning.data.model.LectureResponse
import net.sysalin.smartlearning.data.model.LoginResponse
import net.sysalin.smartlearning.data.model.LogoutResponse
import net.sysalin.smartlearning.data.model.MyCourseResponse
import net.sysalin.smartlearning.data.model.NoteResponse
import net.sysalin.smartlearning.data.model.NoticeResponse
import net.sysalin.smartlearning.data.model.PassCourseResponse
import net.sysalin.smartlearning.data.model.TeacherNewsResponse
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Holds no state; Retrofit.create builds the implementation, so adding an endpoint means adding
 * one more annotated method here.
 */
interface ApiService {
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/init.asp")
    fun init(@FieldMap queryMap: Map<String, String>): Single<InitResponse>

    /**
     * The signature carries no paging or filter parameters, here or in the list calls below, so
     * whatever the server expects must already be in the map.
     */
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/home/main.asp")
    fun getHomeInfo(@FieldMap queryMap: Map<String, String>): Single<HomeResponse>

    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/free/list.asp")
    fun getFreeCourse(@FieldMap queryMap: Map<String, String>): Single<FreeCourseResponse>

    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/study/list.asp")
    fun getMyCourse(@FieldMap queryMap: Map<String, String>): Single<MyCourseResponse>

    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/study/lecture.asp")
    fun getLectureList(@FieldMap queryMap: Map<String, String>): Single<LectureResponse>

    /**
     * login and autoLogin both parse into LoginResponse, so one model handles both replies and
     * only the endpoint differs.
     */
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/user/login.asp")
    fun login(@FieldMap queryMap: Map<String, String>): Single<LoginResponse>

    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/user/auto_login.asp")
    fun autoLogin(@FieldMap queryMap: Map<String, String>): Single<LoginResponse>

    /**
     * logout parses into its own LogoutResponse rather than the EmptyResponse that several other
     * calls use.
     */
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/user/logout.asp")
    fun logout(@FieldMap queryMap: Map<String, String>): Single<LogoutResponse>

    /**
     * Call<Any> leaves the body type to whatever the converter produces for Any. A Call runs only
     * once, so a retry needs clone(), and its result is not an RxJava stream like
     * registerMyDevice's.
     */
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/device/regist.asp")
    fun putDevice(@FieldMap queryMap: Map<String, String>): Call<Any>

    /**
     * checkPassword reuses EmptyResponse, the same model that putPassCourse, deleteDevice and
     * registerMyDevice use. A transport or parse failure reaches the subscriber as onError.
     */
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/device/check.asp")
    fun checkPassword(@FieldMap queryMap: Map<String, String>): Single<EmptyResponse>

    /**
     * Same remove.asp endpoint as deleteDevice; this variant takes any Map and returns a raw Call
     * instead of a Single.
     */
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/device/remove.asp")
    fun delDevice(@FieldMap queryMap: Map<String, String>): Call<Any>


    // 공지사항 리스트 가져오기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/home/noti.asp")
    fun getNoticeList(@FieldMap queryMap: Map<String, String>): Single<NoticeResponse>

    // 수강완료 리스트 가져오기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/study/pass.asp")
    fun getPassCourseList(@FieldMap queryMap: Map<String, String>): Single<PassCourseResponse>

    // 수강완료 리스트에 추가하기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/study/contain.asp")
    fun putPassCourse(@FieldMap queryMap: Map<String, String>): Single<EmptyResponse>

    // 정리노트 가져오기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/home/notes.asp")
    fun getNotes(@FieldMap queryMap: Map<String, String>): Single<NoteResponse>

    // 나의 단말기 정보 가져오기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/device/my.asp")
    fun getMyDevice(@FieldMap queryMap: Map<String, String>): Single<DeviceResponse>

    // 나의 단말기 정보 삭제하기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/device/remove.asp")
    fun deleteDevice(@FieldMap queryMap: Map<String, String>): Single<EmptyResponse>

    // 나의 단말기 정보 등록하기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/device/regist.asp")
    fun registerMyDevice(@FieldMap queryMap: Map<String, String>): Single<EmptyResponse>

    // 캐스트 리스트 가져오기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/cast/list.asp")
    fun getCasts(@FieldMap queryMap: Map<String, String>): Single<CastResponse>

    // 강사님 소식 리스트 가져오기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/home/tec_news.asp")
    fun getTeacherNews(@FieldMap queryMap: Map<String, String>): Single<TeacherNewsResponse>




    // 나의 단말기 정보 가져오기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/device/my.asp")
    fun getDevice(@FieldMap queryMap: Map<String, String>): Call<DeviceResponse>

    // Bratetix 플레이어 경로 가져오기
    @FormUrlEncoded
    @POST("https://api.studyhub.example/app/smartlearning/bratetix/player.asp")
    fun getPlayerUrl(@FieldMap queryMap: Map<String, String>): Call<PlayUrlResponse>
}
