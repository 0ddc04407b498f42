/*
 * A no-argument function object that starts the Naver OAuth login from the given LoginActivity and
 * routes the result to that activity's naverLoginHandler.
 */
package app.login

import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.ui.login.LoginActivity

class OAuthLoginAction(
    private val loginActivity: LoginActivity
) : () -> Unit {
    override fun invoke() {
        SysaLinApp.naverOAuthLogin.startOauthLoginActivity(loginActivity, loginActivity.naverLoginHandler)
    }
}
