/*
 * Consumes the Result of the Kakao user-info request. On success it builds an SnsInfo from the
 * repository's stored Kakao tokens, with type "bearer", and the user's id, nickname and email,
 * then calls requestLogin with it. On error it hides loading, and a DetailError also fires
 * loginFailEvent.
 */
package app.login

import app.course.SnsInfo
import app.course.TokenInfo
import app.event.SingleEvent
import app.login.model.KakaoUserInfoResponse
import app.result.DetailError
import app.result.Result
import net.sysalin.smartlearning.ui.login.LoginViewModel
import io.reactivex.functions.Consumer

class LoginResultHandler<T>(
    private val viewModel: LoginViewModel,
    private val reqKey: String
) : Consumer<T> {
    override fun accept(result: T) {
        result.let {
            if (it is Result.Success<*>) {
                // Loading is not hidden on success because requestLogin continues the flow. A
                // missing id, nickname or email becomes an empty string, and the string templates
                // pass those values through unchanged.
                it.data.let { data ->
                    (data as KakaoUserInfoResponse).let { userInfoResponse ->
                        val tokenInfo =
                            app.course.SnsInfo(
                                app.course.TokenInfo(
                                    "bearer",
                                    viewModel.snsRepository.getKakaoToken(),
                                    viewModel.snsRepository.getKakaoRefreshToken(),
                                    viewModel.snsRepository.getKakaoExpiresIn(),
                                    viewModel.snsRepository.getKakaoRefreshTokenExpiresIn()
                                ),
                                "kakao",
                                userInfoResponse.id ?: "",
                                "${userInfoResponse.kakaoAccount?.profile?.nickname ?: ""}",
                                "${userInfoResponse.kakaoAccount?.email ?: ""}"
                            )

                        // The token values come from the Kakao sign-in the SNS repository holds.
                        viewModel.requestLogin(tokenInfo)
                    }
                }
            } else if (it is Result.Error<*>) {
                viewModel.hideLoading()
                // Only a DetailError also raises loginFailEvent, so the screen can react beyond
                // showing the message.
                if (it.errorEntity is DetailError) {
                    (it.errorEntity as DetailError).let { errorEntity ->
                        viewModel.errorMessage.value = errorEntity.message
                        viewModel.loginFailEvent.value = SingleEvent(true)
                    }
                } else {
                    // Any other error type only shows its message and fires no fail event.
                    viewModel.errorMessage.value = it.errorEntity.message
                }
            }
        }
    }
}
