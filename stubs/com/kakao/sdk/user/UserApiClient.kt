// Stand-in for the Kakao SDK (not served by any registry). No Kakao app or page is shown: a log-in
// hands out a token for the account named by the system property "kakao.login.account"; without
// that setting the log-in is cancelled. KakaoTalk is never installed here.
package com.kakao.sdk.user

import android.content.Context
import app.network.NetworkConfig
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.model.AccessTokenInfo
import java.util.Date

class UserApiClient private constructor() {
    private val tokens get() = NetworkConfig.instance

    fun isKakaoTalkLoginAvailable(context: Context): Boolean = false

    fun loginWithKakaoTalk(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) =
        callback(null, IllegalStateException("KakaoTalk is not installed"))

    fun loginWithKakaoAccount(context: Context, callback: (OAuthToken?, Throwable?) -> Unit) {
        val account = System.getProperty(ACCOUNT_SETTING).orEmpty()
        if (account.isEmpty()) {
            // Kakao's SDK reports a cancel as a ClientError with cause Cancelled, not an
            // IllegalStateException.
            callback(null, IllegalStateException("user cancelled"))
            return
        }
        val now = System.currentTimeMillis()
        val token = OAuthToken("kakao-$account", Date(now + HOUR), "kakao-refresh-$account", Date(now + 30 * 24 * HOUR))
        tokens.oAuthToken = token
        callback(token, null)
    }

    fun accessTokenInfo(callback: (AccessTokenInfo?, Throwable?) -> Unit) {
        val token = tokens.oAuthToken
        when {
            token == null -> callback(null, IllegalStateException("no token"))
            token.accessTokenExpiresAt.time <= System.currentTimeMillis() -> callback(null, IllegalStateException("token expired"))
            else -> callback(AccessTokenInfo(token.accessToken.hashCode().toLong(), (token.accessTokenExpiresAt.time - System.currentTimeMillis()) / 1000), null)
        }
    }

    fun logout(callback: (Throwable?) -> Unit) {
        val error = if (tokens.oAuthToken == null) IllegalStateException("no token") else null
        tokens.oAuthToken = null
        callback(error)
    }

    companion object {
        const val ACCOUNT_SETTING = "kakao.login.account"
        private const val HOUR = 3_600_000L
        val instance = UserApiClient()
    }
}
