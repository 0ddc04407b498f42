/*
 * Checks the settings screen reached through Screens: its version and account labels, and the
 * Intent each row records. Those Intents are read from Robolectric's started-activity queue and
 * never launched. It also covers the Wi-Fi-only toggle, the update label that follows the server's
 * recommended version, and log-out through its confirm dialog. Log-out is tested for success, for
 * a Kakao member, and with the server stopped. confirmLogOut waits for either outcome, the session
 * cleared or the failure dialog, so each test then asserts the one it expects.
 */
package net.sysalin.smartlearning.ui.settings

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.databinding.SettingBindingImpl
import app.model.ExamDomain
import app.preferences.AppPreferences
import com.kakao.sdk.user.UserApiClient
import net.sysalin.smartlearning.android.AppDriver
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.ui.login.LoginActivity
import net.sysalin.smartlearning.ui.settings.device.MyDeviceActivity
import net.sysalin.smartlearning.ui.settings.display.PlayerSettingsActivity
import net.sysalin.smartlearning.ui.settings.domain.ChangeDomainActivity
import net.sysalin.smartlearning.ui.settings.storage.StorageInfoActivity
import net.sysalin.smartlearning.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen: its version and labels, the screens its rows open, and log-out. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    /**
     * The settings binding cast to the implementation that exposes the rows.
     */
    private val SettingsActivity.rows get() = binding as SettingBindingImpl

    /** Taps [row] once a person sees it read [label], the name of what it opens. */
    private fun SettingsActivity.tap(row: View, label: String): Intent? {
        // Returns the Intent the tap recorded, or null if none was started. Reading it removes it
        // from the queue, so the next tap reads only its own.
        assertReadable(row, label)
        row.performClick()
        Screens.idle()
        return shadowOf(this).nextStartedActivity
    }

    private fun confirmLogOut(driver: AppDriver, screen: SettingsActivity) {
        // The row's readable text joins "Log out" with the shown user id, e.g. "Log out
        // student01".
        assertReadable(screen.rows.rowAccount, "Log out ${screen.rows.tvWifiTitle.text}")
        screen.rows.rowAccount.performClick()
        Screens.idle()
        // The cast throws if the confirm dialog is not shown under this tag.
        val dialog = screen.supportFragmentManager.findFragmentByTag("logout_dialog") as DialogFragment
        assertEquals(screen.getString(R.string.message_ask_logout), dialog.requireView().findViewById<TextView>(R.id.tvContent).text.toString())
        dialog.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        // the request's answer: the session cleared, or the failure dialog
        val end = System.currentTimeMillis() + 5000
        // Stops at the first of three: the session key is empty (success), the failure dialog
        // exists, or 5 s pass.
        while (AppPreferences.accKey.isNotEmpty() && screen.supportFragmentManager.findFragmentByTag("logout_failed_dialog") == null &&
            System.currentTimeMillis() < end) driver.settle(50)
        // One more settle lets the follow-up finish, either the start of the log-in screen or the
        // dialog's view.
        driver.settle(100)
    }

    @Test
    fun showsTheVersionAndOpensWhatEachRowNames() = Screens().use { path ->
        val screen = path.settings
        val rows = screen.rows
        assertEquals("1.1.2", rows.tvCurrentVersion.text.toString())
        // The on-state badge stays hidden while the server recommends no newer version.
        assertEquals(View.GONE, rows.tvOnState.visibility)
        assertEquals("student01", rows.tvWifiTitle.text.toString())
        assertEquals(ExamDomain.TYPE_GENERAL.label, rows.tvWifiSummary.text.toString())

        // Each row's binding name differs from what it opens. The asserted labels and target
        // classes are what tie each row to its screen.
        assertEquals(ChangeDomainActivity::class.java.name, screen.tap(rows.rowNotice, "Exam domain ${ExamDomain.TYPE_GENERAL.label}")?.component?.className)
        assertEquals(MyDeviceActivity::class.java.name, screen.tap(rows.rowLogout, "My devices")?.component?.className)
        assertEquals(PlayerSettingsActivity::class.java.name, screen.tap(rows.rowLanguage, "Player settings")?.component?.className)
        assertEquals(StorageInfoActivity::class.java.name, screen.tap(rows.rowAbout, "Storage")?.component?.className)
        // Terms opens the web screen with the page address in its url extra. Privacy passes its
        // title in page_title.
        val terms = screen.tap(rows.rowClear, "Terms of service")!!
        assertEquals(WebActivity::class.java.name, terms.component?.className)
        assertEquals("https://www.learning-site.example/member/service.asp", terms.getStringExtra("url"))
        assertEquals(screen.getString(R.string.title_activity_privacy), screen.tap(rows.rowVersion, "Privacy policy")?.getStringExtra("page_title"))
        // The update row opens a market details URI built from the package name.
        assertEquals("market://details?id=${screen.packageName}", screen.tap(rows.rowPrivacy, "Update the app Latest version")?.dataString)

        // leaving the screen lets go of its download-service connection, never bound while no download runs
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen)
        Screens.idle()
    }

    @Test
    fun wifiOnlyTogglesAndTheUpdateLabelFollowsTheNewestVersion() = Screens(before = { server.recommendedVersion = "15" }).use { path ->
        val screen = path.settings
        assertEquals(View.VISIBLE, screen.rows.tvOnState.visibility)
        assertReadable(screen.rows.rowPrivacy, "Update the app New version")
        assertEquals(View.GONE, screen.rows.tvOffState.visibility)

        // Wi-Fi-only starts on, and each tap on the icon flips the stored value.
        assertTrue(AppPreferences.isWifiOnly)
        assertReadable(screen.rows.ivWifiIcon.parent as View, "Download over Wi-Fi only")
        screen.rows.ivWifiIcon.performClick()
        Screens.idle()
        assertEquals(false, AppPreferences.isWifiOnly)
        screen.rows.ivWifiIcon.performClick()
        Screens.idle()
        assertEquals(true, AppPreferences.isWifiOnly)
    }

    @Test
    fun logOutEndsTheSessionAndOpensLogIn() = Screens().use { path ->
        val (driver, screen) = path.driver to path.settings
        val accKey = AppPreferences.accKey
        confirmLogOut(driver, screen)

        // The logout request carries the session key held before the tap. Afterwards the key, user
        // id and login code are all "".
        assertEquals(accKey, driver.server.lastForm("user/logout.asp")!!["acc_key"])
        assertEquals("", AppPreferences.accKey)
        assertEquals("", AppPreferences.userId)
        assertEquals("", AppPreferences.loginCode)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        // Log-in opens with FLAG_ACTIVITY_CLEAR_TASK set, so the screens of the old session are
        // cleared.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun kakaoMembersAreAlsoLoggedOutOfKakao() = Screens(kakao = "minji").use { path ->
        val (driver, screen) = path.driver to path.settings
        // A Kakao log-in is stored with login code "kakao", and its token answers without error
        // before log-out.
        assertEquals("kakao", AppPreferences.loginCode)
        var before: Throwable? = null
        UserApiClient.instance.accessTokenInfo { _, error -> before = error }
        assertNull(before)

        confirmLogOut(driver, screen)
        var after: Throwable? = null
        // After log-out the token query reports an error. The result is read right after the call,
        // so the callback must already have run.
        UserApiClient.instance.accessTokenInfo { _, error -> after = error }
        assertNotNull(after)
        assertEquals("", AppPreferences.accKey)
    }

    @Test
    fun aFailedLogOutKeepsTheSessionAndSaysSo() = Screens().use { path ->
        val (driver, screen) = path.driver to path.settings
        val accKey = AppPreferences.accKey
        // With the server stopped the request fails, so the key stays, the failure dialog says to
        // try again, and no activity starts.
        driver.server.stop()
        confirmLogOut(driver, screen)

        assertEquals(accKey, AppPreferences.accKey)
        val dialog = screen.supportFragmentManager.findFragmentByTag("logout_failed_dialog") as DialogFragment
        assertEquals(screen.getString(R.string.message_request_failed_please_try_again),
            dialog.requireView().findViewById<TextView>(R.id.tvContent).text.toString())
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
