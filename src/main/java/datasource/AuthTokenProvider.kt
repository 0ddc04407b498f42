/*
 * Presents two login token stores through AuthLocalDataSource: the Naver values come from
 * OAuthLoginPreferenceManager, and the Kakao values come from the OAuthToken held by
 * kakaoTokenManager. Each getter reads its store on every access, so nothing is cached here. An
 * absent value becomes an empty string, except for expiresAt, which is passed through toString().
 */
package datasource

import com.kakao.sdk.auth.model.OAuthToken
import com.nhn.android.naverlogin.data.OAuthLoginPreferenceManager
import app.network.NetworkConfig

class AuthTokenProvider(
    private val oAuthLoginPreferenceManager: OAuthLoginPreferenceManager,
    private val kakaoTokenManager: NetworkConfig
) :
    AuthLocalDataSource {
    override val accessToken: String
        get() = oAuthLoginPreferenceManager.accessToken ?: ""
    override val refreshToken: String
        get() = oAuthLoginPreferenceManager.refreshToken ?: ""
    override val tokenType: String
        get() = oAuthLoginPreferenceManager.tokenType ?: ""
    override val expiresAt: String
        get() = oAuthLoginPreferenceManager.expiresAt.toString()

    override val kakaoAccessToken: String
        get() = kakaoTokenManager.oAuthToken?.accessToken ?: ""
    override val kakaoRefreshToken: String
        get() = kakaoTokenManager.oAuthToken?.refreshToken ?: ""
    // Expiry dates are reported in seconds since the epoch.
    override val kakaoAccessTokenExpiresAt: String
        get() = kakaoTokenManager.oAuthToken?.accessTokenExpiresAt?.let {
            (it.time / 1000).toString()
        } ?: ""
    override val kakaoRefreshTokenExpiresAt: String
        get() = kakaoTokenManager.oAuthToken?.refreshTokenExpiresAt?.let {
            (it.time / 1000).toString()
        } ?: ""

}
