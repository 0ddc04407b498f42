/*
 * Declares the stored sign-in values the app reads: social tokens and expiries, login type, user
 * and device ids, and nickname. It also declares two profile look-ups that take an access token
 * and return a Single of Result.
 */
package repository

import app.login.model.KakaoUserInfoResponse
import app.login.model.NaverUserInfoResponse
import app.result.Result
import io.reactivex.Single

/**
 * The signed-in member's social-login tokens (Naver's, then Kakao's) and their profile look-ups.
 */
interface AccountRepository {
    /**
     * Every getter returns a non-null String; how an absent value is reported is left to the
     * implementation.
     */
    fun getAccessToken(): String
    fun getRefreshToken(): String
    fun getTokenType(): String
    fun getExpiresIn(): String
    fun getKakaoToken(): String
    fun getKakaoRefreshToken(): String
    fun getKakaoExpiresIn(): String
    fun getKakaoRefreshTokenExpiresIn(): String
    fun getNaverToken(): String
    fun getLoginType(): String
    fun getUserId(): String
    fun getDeviceId(): String
    fun getNickname(): String
    fun getKakaoUserInfo(accessToken: String): Single<Result<KakaoUserInfoResponse>>
    fun getNaverUserInfo(accessToken: String): Single<Result<NaverUserInfoResponse>>
}
