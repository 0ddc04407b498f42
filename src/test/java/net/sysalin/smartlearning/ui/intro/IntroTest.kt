/*
 * Starts the intro activity through AppDriver against its local server and checks which screen
 * intro opens next and what it sent to the server. Covered cases are a first start, a server
 * asking for a newer version, saved sessions of three log-in kinds and an expired session.
 * lastForm reads the form the server last received on a path, so each assertion follows the start
 * that produced it.
 */
package net.sysalin.smartlearning.ui.intro

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.network.NetworkConfig
import app.preferences.AppPreferences
import net.sysalin.smartlearning.android.AppDriver
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.ui.login.LoginActivity
import net.sysalin.smartlearning.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The intro screen: first start, the update prompt, and the routes of a saved session. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    /**
     * The class name of the activity the driver sees started next, or null if none was started.
     */
    private fun AppDriver.nextScreen() = nextStarted()?.component?.className

    @Test
    fun firstStartShowsTheIntroThenOpensLogIn() = AppDriver().use { driver ->
        val intro = driver.online().start()
        assertTrue(intro.application is SysaLinApp)
        assertEquals(View.GONE, intro.findViewById<View>(R.id.permissionLayout).visibility)
        assertEquals(LoginActivity::class.java.name, driver.nextScreen())
        // After a first start, preferences hold a non-empty request key.
        assertTrue(AppPreferences.reqKey.isNotEmpty())
    }

    @Test
    fun newerServerVersionAsksToUpdateThenGoesOnOrOpensTheMarket() = AppDriver().use { driver ->
        driver.server.updateVersion = "15"
        val intro = driver.online().start()
        val dialog = intro.supportFragmentManager.findFragmentByTag("update_dialog") as DialogFragment
        assertReadable(dialog.requireView().findViewById(R.id.tvCancel), "Cancel")
        dialog.requireView().findViewById<TextView>(R.id.tvCancel).performClick()
        assertEquals(LoginActivity::class.java.name, driver.nextScreen())

        val again = driver.start()
        val confirm = (again.supportFragmentManager.findFragmentByTag("update_dialog") as DialogFragment).requireView().findViewById<TextView>(R.id.tvConfirm)
        assertReadable(confirm, "OK")
        confirm.performClick()
        assertEquals("market://details?id=${again.packageName}", shadowOf(driver.app).nextStartedActivity.dataString)
        assertTrue(again.isFinishing)
    }

    @Test
    fun savedSessionsLogInAgainAndOpenTheMainScreen() = AppDriver().use { driver ->
        driver.online().logIn()
        driver.start()
        assertEquals(MainActivity::class.java.name, driver.nextScreen())
        // A saved member session logs in again through auto_login with mem_gbn "sysalin". A Naver
        // session sends "naver-jisu" as its access token, and a Kakao session sends the token held
        // by NetworkConfig.
        assertEquals("sysalin", driver.server.lastForm("user/auto_login.asp")!!["mem_gbn"])

        driver.logIn(naver = "jisu")
        driver.start()
        assertEquals(MainActivity::class.java.name, driver.nextScreen())
        assertEquals("naver-jisu", driver.server.lastForm("user/auto_login.asp")!!["access_token"])

        driver.logIn(kakao = "minji")
        driver.start()
        assertEquals(MainActivity::class.java.name, driver.nextScreen())
        assertEquals(NetworkConfig.instance.oAuthToken!!.accessToken, driver.server.lastForm("user/auto_login.asp")!!["access_token"])
    }

    @Test
    fun expiredSessionFallsBackToLogIn() = AppDriver().use { driver ->
        driver.online().logIn()
        // Once the server expires sessions, the saved log-in no longer works, and intro opens
        // LoginActivity instead of MainActivity.
        driver.server.expireSessions()
        driver.start()
        assertEquals(LoginActivity::class.java.name, driver.nextScreen())
    }
}
