// Stand-in for the Naver login SDK (not served by any registry). No Naver screen is shown: a sign-in
// hands out a token for the account named by the system property "naver.login.account" and stores
// it like the SDK does; without that setting the sign-in is cancelled.
package com.nhn.android.naverlogin

import android.app.Activity
import android.content.Context
import com.nhn.android.naverlogin.data.OAuthLoginPreferenceManager

class OAuthLogin private constructor() {
    private var lastErrorDesc = ""

    fun startOauthLoginActivity(activity: Activity, handler: OAuthLoginHandler) {
        val account = System.getProperty(ACCOUNT_SETTING).orEmpty()
        val success = account.isNotEmpty()
        if (success) {
            OAuthLoginPreferenceManager(activity.applicationContext).apply {
                accessToken = "naver-$account"
                refreshToken = "naver-refresh-$account"
                tokenType = "bearer"
                expiresAt = System.currentTimeMillis() / 1000 + 3600
            }
            lastErrorDesc = ""
        } else {
            lastErrorDesc = "user_cancel"
        }
        handler.post { handler.run(success) }
    }

    fun getAccessToken(context: Context): String? = OAuthLoginPreferenceManager(context).accessToken

    fun getLastErrorDesc(context: Context): String = lastErrorDesc

    fun logout(context: Context) = OAuthLoginPreferenceManager(context).clear()

    fun logoutAndDeleteToken(context: Context): Boolean {
        // Naver's SDK also deletes the token on its server; this stub only clears it locally.
        logout(context)
        return true
    }

    companion object {
        const val ACCOUNT_SETTING = "naver.login.account"
        private val instance = OAuthLogin()

        @JvmStatic
        fun getInstance(): OAuthLogin = instance
    }
}
