/*
 * Waits 800 ms on whichever thread calls run, then starts the login screen with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes the intro activity.
 */
package intro

import android.content.Intent

import net.sysalin.smartlearning.ui.intro.IntroActivity
import net.sysalin.smartlearning.ui.login.LoginActivity

internal class LoginDelayRunnable(private val activity: IntroActivity) : Runnable {
    override fun run() {
        Thread.sleep(800);

        //go to auth logic
        val intent = Intent(activity, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }
}
