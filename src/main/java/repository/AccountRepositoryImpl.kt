package repository

import app.login.model.KakaoUserInfoResponse
import app.login.model.NaverUserInfoResponse
import app.result.Result
import app.user.AuthRemoteDataSource
import datasource.AuthLocalDataSource
import m6.w_2

/**
 * Reads stored credentials locally and fetches social-login profiles remotely.
 */
class AccountRepositoryImpl(
    private val remoteDataSource: AuthRemoteDataSource,
    private val localDataSource: AuthLocalDataSource
) : AccountRepository {

    /**
     * A missing token becomes an empty string, so callers must treat "" as no token rather than
     * expecting null.
     */
    override fun getAccessToken(): String {
        return localDataSource.getAccessToken() ?: ""
    }

    override fun getRefreshToken(): String {
        return localDataSource.getRefreshToken() ?: ""
    }

    /**
     * Passed through without a fallback, unlike the access, refresh and Naver tokens.
     */
    override fun getKakaoToken(): String {
        return localDataSource.getKakaoToken()
    }

    override fun getNaverToken(): String {
        return localDataSource.getNaverToken() ?: ""
    }

    override fun getLoginType(): String {
        return localDataSource.getLoginType()
    }

    override fun getUserId(): String {
        return localDataSource.getUserId()
    }

    override fun getDeviceId(): String {
        return localDataSource.getDeviceId()
    }

    override fun getNickname(): String {
        return localDataSource.getNickname()
    }

    /**
     * The caller supplies the social-login access token; nothing stored locally is read here.
     */
    override fun getKakaoUserInfo(accessToken: String): w_2<Result<KakaoUserInfoResponse>> {
        return remoteDataSource.getKakaoUserInfo(accessToken)
    }

    override fun getNaverUserInfo(accessToken: String): w_2<Result<NaverUserInfoResponse>> {
        return remoteDataSource.getNaverUserInfo(accessToken)
    }
}
