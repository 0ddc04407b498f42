/*
 * Logs out of Naver and deletes the token on the calling dispatcher. It then switches to the main
 * thread to show the invalid-auth dialog on success, or a toast with the last error description on
 * failure, and finally cancels the activity's job.
 */
package net.sysalin.smartlearning.ui.login

import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.sysalin.smartlearning.android.SysaLinApp

suspend fun logoutCoroutine(activityHolder: LoginActivity.NaverLogoutStarter) {
    val logoutResult = SysaLinApp.naverOAuthLogin.logoutAndDeleteToken(activityHolder.activity.applicationContext)
    withContext(Dispatchers.Main) {
        if (logoutResult) {
            LoginActivity.showInvalidAuthDialog(activityHolder.activity)
        } else {
            Toast.makeText(activityHolder.activity, SysaLinApp.naverOAuthLogin.getLastErrorDesc(activityHolder.activity.applicationContext), Toast.LENGTH_SHORT).show()
        }
    }
    activityHolder.activity.job.cancel()
}
