/*
 * Retrofit declaration of one GET to v1/nid/me, with the token as the Authorization header and the
 * full response wrapped in a Single.
 */
package net.sysalin.smartlearning.sns.data.api

import app.login.model.NaverUserInfoResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface NaverApi {
    @GET("v1/nid/me")
    fun getNaverUserInfo(@Header("Authorization") accessToken: String): Single<Response<NaverUserInfoResponse>>
}
