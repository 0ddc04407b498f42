package app.user

import app.login.model.KakaoUserInfoResponse
import app.login.model.NaverUserInfoResponse
import app.result.Result
import io.reactivex.Single

/** The Kakao and Naver user-info calls, each outcome as a [Result]. */
interface AuthRemoteDataSource {
    /**
     * Each call takes that provider's token and yields that provider's own response model.
     */
    fun getKakaoUserInfo(token: String): Single<Result<KakaoUserInfoResponse>>
    fun getNaverUserInfo(token: String): Single<Result<NaverUserInfoResponse>>
}
