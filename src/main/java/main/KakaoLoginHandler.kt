/*
 * Handles the Kakao token check. An error posts a true invalid-state event. Success builds bearer
 * token info from the stored Kakao token, refresh token and expiry values, then starts auto-login
 * through the view model.
 */
package main

import com.kakao.sdk.user.model.AccessTokenInfo
import app.course.TokenInfo
import app.event.SingleEvent
import net.sysalin.smartlearning.ui.main.MainViewModel

class KakaoLoginHandler(private val model: MainViewModel) : (AccessTokenInfo?, Throwable?) -> Unit {
    override fun invoke(token: AccessTokenInfo?, error: Throwable?) {
        if (error != null) {
            model.invalidStateEvent.value = SingleEvent(true)
        } else {
            // Auto-login is built from the stored Kakao tokens, not from the token argument.
            val tokenInfo = TokenInfo(
                "bearer",
                model.snsRepository.getKakaoToken(),
                model.snsRepository.getKakaoRefreshToken(),
                model.snsRepository.getKakaoExpiresIn(),
                model.snsRepository.getKakaoRefreshTokenExpiresIn()
            )
            // The parameters must be built from tokenInfo before performAutoLogin uses them.
            val params = model.buildAutoLoginParams(tokenInfo)
            model.performAutoLogin(params)
        }
    }
}
