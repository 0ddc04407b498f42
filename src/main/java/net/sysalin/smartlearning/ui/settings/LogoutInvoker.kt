/*
 * Ignores the Boolean it receives and asks Kakao's UserApiClient to log out, discarding any error.
 */
package net.sysalin.smartlearning.ui.settings

import com.kakao.sdk.user.UserApiClient

object LogoutInvoker : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        UserApiClient.instance.logout(IgnoreErrorCallback)
    }
}
