/*
 * Serves the stored authentication values from the local source and passes Kakao and Naver
 * user-info lookups to the remote source. The access and refresh token getters turn a missing
 * value into an empty string, while the other getters return the stored value as it is. No state
 * is kept here beyond the two sources.
 */
package repository

import app.login.model.KakaoUserInfoResponse
import app.login.model.NaverUserInfoResponse
import app.result.Result
import app.user.AuthRemoteDataSource
import datasource.AuthLocalDataSource
import io.reactivex.Single

class AccountRepositoryImpl(
    private val remoteDataSource: AuthRemoteDataSource,
    private val localDataSource: AuthLocalDataSource
) : AccountRepository {

    /**
     * A missing token comes back as an empty string and not null, so callers must check for
     * emptiness to detect a logged-out state.
     */
    override fun getAccessToken(): String {
        return localDataSource.accessToken ?: ""
    }

    override fun getRefreshToken(): String {
        return localDataSource.refreshToken ?: ""
    }

    override fun getKakaoToken(): String {
        return localDataSource.kakaoAccessToken
    }

    override fun getTokenType(): String = localDataSource.tokenType

    override fun getExpiresIn(): String = localDataSource.expiresAt

    override fun getKakaoRefreshToken(): String = localDataSource.kakaoRefreshToken

    override fun getKakaoExpiresIn(): String = localDataSource.kakaoAccessTokenExpiresAt

    override fun getKakaoRefreshTokenExpiresIn(): String = localDataSource.kakaoRefreshTokenExpiresAt

    /**
     * Reads the same accessToken field as getAccessToken, so the two methods always return the
     * same value.
     */
    override fun getNaverToken(): String {
        return localDataSource.accessToken ?: ""
    }

    override fun getLoginType(): String {
        return localDataSource.loginType
    }

    override fun getUserId(): String {
        return localDataSource.userId
    }

    override fun getDeviceId(): String {
        return localDataSource.deviceId
    }

    override fun getNickname(): String {
        return localDataSource.nickname
    }

    /**
     * The remote Single is returned unchanged, and nothing from the response is written to local
     * storage here.
     */
    override fun getKakaoUserInfo(accessToken: String): Single<Result<KakaoUserInfoResponse>> {
        return remoteDataSource.getKakaoUserInfo(accessToken)
    }

    override fun getNaverUserInfo(accessToken: String): Single<Result<NaverUserInfoResponse>> {
        return remoteDataSource.getNaverUserInfo(accessToken)
    }
}
