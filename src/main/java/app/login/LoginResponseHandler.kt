/*
 * Consumes the Result of the login request. On success it stores the session keys, an encrypted
 * user id, the login code and the recommended version in AppPreferences, then fires the auto-login
 * event and marks the app logged in. On error it marks the app logged out. A locked account with
 * SNS token data produces a description string of key=value pairs, and any other error posts its
 * message.
 */
package app.login

import app.course.SnsInfo
import app.event.SingleEvent
import app.result.LockedError
import app.result.Result
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.data.model.LoginResponse
import net.sysalin.smartlearning.ui.login.LoginViewModel
import io.reactivex.functions.Consumer
import app.preferences.decryptString
import app.preferences.encryptString
import app.preferences.AppPreferences

class LoginResponseHandler<T>(
    private val viewModel: LoginViewModel,
    private val reqKey: String,
    private val memberInfo: HashMap<String, String>,
    private val tokenResponse: app.course.SnsInfo?
) : Consumer<T> {
    override fun accept(result: T) {
        result.let {
            if (it is Result.Success<*>) {
                viewModel.hideLoading()
                it.data.let { data ->
                    (data as LoginResponse).let { loginResponse ->
                        AppPreferences.instance.apply {
                            // The qualified this is required because the apply receiver also has a
                            // reqKey; without it, the preference would be assigned to itself.
                            this.reqKey = this@LoginResponseHandler.reqKey
                            accKey = loginResponse.accKey
                            encInfo = loginResponse.encInfo
                            // The member id arrives encrypted, so it is decrypted and then
                            // encrypted again. A missing id, or a null from either step, stores an
                            // empty string.
                            userId = encryptString(
                                memberInfo["mem_id"]?.let { memberId ->
                                    decryptString(memberId)
                                } ?: ""
                            ) ?: ""
                            // A missing mem_gbn defaults to the "sysalin" login code.
                            loginCode = memberInfo["mem_gbn"] ?: "sysalin"

                            // A value that fails to parse, such as "1.2" or null, stores 0 instead
                            // of failing the login.
                            newestVersion = try {
                                Integer.parseInt(loginResponse.recommendedVersion)
                            } catch (ignored: Exception) {
                                0
                            }
                        }
                        // The event is set after the apply block, so the preferences are already
                        // written when it fires.
                        viewModel.autoLoginEvent.value = SingleEvent(true)
                        SysaLinApp.instance.isLoggedIn = true
                    }
                }
            } else if (it is Result.Error<*>) {
                viewModel.hideLoading()
                SysaLinApp.instance.isLoggedIn = false
                if (it.errorEntity is LockedError) {
                    // When tokenResponse is null, a LockedError shows nothing at all, not even the
                    // error message.
                    tokenResponse?.let { response ->
                        viewModel.errorDescEvent.value = SingleEvent(
                            "token_type=${response.tokenInfo?.tokenType}&" +
                                    "refresh_token=${response.tokenInfo?.refreshToken}&" +
                                    "access_token=${response.tokenInfo?.accessToken}&" +
                                    "refresh_token_expires_in=${response.tokenInfo?.refreshTokenExpiresIn}&" +
                                    "expires_in=${response.tokenInfo?.expiresIn}&" +
                                    "mem_gbn=${response.memberGbn}&" +
                                    "id=${response.id}&" +
                                    "name=${response.name}&" +
                                    "email=${response.email}"
                        )
                    }

                } else {
                    viewModel.errorMessage.value = it.errorEntity.message
                }
            }
        }
    }
}
