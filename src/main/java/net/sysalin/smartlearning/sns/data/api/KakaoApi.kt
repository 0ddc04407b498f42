/*
 * Retrofit declaration of one GET to v2/user/me, sending the given token as the Authorization
 * header and returning the full response in a Single.
 */
package net.sysalin.smartlearning.sns.data.api

import app.login.model.KakaoUserInfoResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface KakaoApi {

    @GET("v2/user/me")
    fun getKakaoUserInfo(@Header("Authorization") accessToken: String):
            Single<Response<KakaoUserInfoResponse>>
}
