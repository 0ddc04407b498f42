package main

import com.kakao.sdk.user.model.AccessTokenInfo
import app.course.TokenInfo
import app.event.SingleEvent
import net.sysalin.smartlearning.ui.main.MainViewModel

class KakaoLoginHandler(private val model: MainViewModel) : (AccessTokenInfo?, Throwable?) -> Unit {
    override fun invoke(token: AccessTokenInfo?, error: Throwable?) {
        // Any error reports a login failure and stops here.
        if (error != null) {
            model.loginFailure.value = SingleEvent(true)
        } else {
            // Auto-login is built from values already in tokenStore, not from the token argument.
            val tokenInfo = TokenInfo(
                "bearer",
                model.tokenStore.getAuthenTokenKey(),
                model.tokenStore.getAccessToken(),
                model.tokenStore.getRefreshToken(),
                model.tokenStore.getDeviceKey()
            )
            val params = model.buildAutoLoginParams(tokenInfo)
            model.performAutoLogin(params)
        }
    }
}
