/*
 * Drives the My devices screen through its three flows: registering this device, removing it after
 * a password check, and replacing another member's device. It reads which of the three included
 * layouts is visible and checks the form the server last received for each device request. Each
 * test opens the screen from the settings row through Screens, and `use` closes that path when the
 * test ends. Requests run only while the driver settles, so every check after a tap first polls
 * through until or shownAfter.
 */
package net.sysalin.smartlearning.ui.settings

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.DeviceStatusBindingImpl
import app.databinding.DialogDeviceDeleteGuideBinding
import app.databinding.InputDialogBase
import app.dialog.ConfirmDialog
import app.dialog.DeviceDeleteGuideDialog
import app.dialog.PasswordDialogFragment
import app.preferences.AppPreferences
import net.sysalin.smartlearning.android.AppDriver
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.ui.settings.device.MyDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** My devices: the registered device, registering this one, and removal after the password check. */
@RunWith(RobolectricTestRunner::class)
class MyDeviceTest {

    /** My devices, opened from the settings screen's row. */
    private fun Screens.openMyDevice(): MyDeviceActivity = open(rows.rowLogout, MyDeviceActivity::class.java).also { driver.settle(800) }

    /**
     * The screen's binding cast to the implementation type that exposes the includes; any other
     * binding class throws ClassCastException here.
     */
    private val MyDeviceActivity.screen get() = binding as DeviceStatusBindingImpl

    /**
     * Names every visible include, joined by ", ". It gives "" when none is visible and
     * "registrable, matched" when two are, so an equality check also catches overlapping layouts.
     */
    private fun MyDeviceActivity.shown(): String = listOf(
        "registrable" to screen.layoutDeviceRegistrable.root, "matched" to screen.layoutDeviceMatched.root,
        "changeable" to screen.layoutDeviceInvalid.root
    ).filter { it.second.visibility == View.VISIBLE }.joinToString { it.first }

    /** Lets the requests run until [done] holds, for up to 5 s. */
    private fun AppDriver.until(done: () -> Boolean) {
        // done is checked before each 50 ms settle, so a condition that already holds costs no
        // wait. At the deadline the loop just returns without failing, and the caller's assertion
        // reports the state.
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) settle(50)
    }

    /** The include shown once the screen has refetched the device. */
    private fun MyDeviceActivity.shownAfter(driver: AppDriver, expected: String): String {
        // A timeout is not a failure here: the current state is returned, so assertEquals shows
        // what was really visible.
        driver.until { shown() == expected }
        return shown()
    }

    /**
     * Looks the dialog up by tag, and the tests pass the dialog class's simple name as that tag;
     * the result is null when no fragment carries it.
     */
    private fun MyDeviceActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Types [password] into the delete guide and confirms. */
    private fun MyDeviceActivity.confirmDelete(driver: AppDriver, password: String) {
        // The button must read as its label before the tap, so the accessible text is checked
        // along with the action.
        assertReadable(screen.layoutDeviceMatched.deleteButton, "Delete this device")
        screen.layoutDeviceMatched.deleteButton.performClick()
        // The guide dialog attaches only after the main thread runs, so without this settle the
        // tag lookup is null and the `!!` below throws.
        driver.settle(200)
        val guide = DataBindingUtil.getBinding<DialogDeviceDeleteGuideBinding>(dialog(DeviceDeleteGuideDialog::class.java.simpleName)!!.requireView())!!
        guide.etPassword.setText(password)
        assertReadable(guide.confirmButton, "Delete")
        guide.confirmButton.performClick()
        // This only lets the check request start; callers still wait for its answer before
        // asserting.
        driver.settle(300)
    }

    @Test
    fun registersThisDeviceThenRemovesItAfterThePasswordCheck() = Screens().use { path ->
        val (driver, screen) = path.driver to path.openMyDevice()
        // With the default member, no device is registered yet, so the name text shows the
        // not-registered guide.
        assertEquals("registrable", screen.shownAfter(driver, "registrable"))
        assertEquals(screen.getString(R.string.device_guide_not_registered), screen.screen.deviceNameText.text.toString())

        assertReadable(screen.screen.layoutDeviceRegistrable.primaryButton, "Register this device")
        screen.screen.layoutDeviceRegistrable.primaryButton.performClick()
        assertEquals("matched", screen.shownAfter(driver, "matched"))
        // Registration sends this install's playerId, a confirm dialog follows, and the name text
        // becomes the device model.
        assertEquals(AppPreferences.playerId, driver.server.lastForm("device/regist.asp")!!["playerid"])
        assertNotNull(screen.dialog(ConfirmDialog::class.java.simpleName))
        assertEquals(AppPreferences.deviceModel, screen.screen.deviceNameText.text.toString())

        screen.confirmDelete(driver, "pass1234!")
        // The typed password goes to the check request as mem_pwd. Only after that request does a
        // remove request carry the playerId and the screen fall back to registrable.
        assertEquals("pass1234!", driver.server.lastForm("device/check.asp")!!["mem_pwd"])
        assertEquals("registrable", screen.shownAfter(driver, "registrable"))
        assertEquals(AppPreferences.playerId, driver.server.lastForm("device/remove.asp")!!["playerid"])
    }

    @Test
    fun anEmptyOrWrongPasswordKeepsTheDevice() = Screens().use { path ->
        val (driver, screen) = path.driver to path.openMyDevice()
        screen.screen.layoutDeviceRegistrable.primaryButton.performClick()
        assertEquals("matched", screen.shownAfter(driver, "matched"))

        // An empty password is caught before any request: a toast is shown, the guide stays open,
        // and the check endpoint has no form.
        screen.confirmDelete(driver, "")
        assertEquals(screen.getString(R.string.message_please_input_password), ShadowToast.getTextOfLatestToast())
        assertNotNull(screen.dialog(DeviceDeleteGuideDialog::class.java.simpleName))
        assertNull(driver.server.lastForm("device/check.asp"))
        // The guide is dismissed and settled away, so the next confirmDelete opens and fills a
        // single fresh dialog.
        screen.dialog(DeviceDeleteGuideDialog::class.java.simpleName)!!.dismiss()
        driver.settle(200)

        screen.confirmDelete(driver, "wrong")
        // The mismatch toast comes only after the check request answers, so this waits for the
        // latest toast to stop being the empty-password one.
        driver.until { ShadowToast.getTextOfLatestToast() != screen.getString(R.string.message_please_input_password) }
        assertEquals(screen.getString(R.string.message_pwd_mismatch_please_input_again), ShadowToast.getTextOfLatestToast())
        // A rejected password sends no remove request and leaves the matched layout shown.
        assertNull(driver.server.lastForm("device/remove.asp"))
        assertEquals("matched", screen.shown())
    }

    @Test
    fun anotherMembersDeviceIsReplacedAfterThePassword() = Screens("student02", "study5678").use { path ->
        val (driver, screen) = path.driver to path.openMyDevice()
        // This member already has a different device registered, so the changeable layout shows
        // that device's model name.
        assertEquals("changeable", screen.shownAfter(driver, "changeable"))
        assertEquals("SM-G991N", screen.screen.deviceNameText.text.toString())

        assertReadable(screen.screen.layoutDeviceInvalid.button, "Change to this device")
        screen.screen.layoutDeviceInvalid.button.performClick()
        driver.settle(200)
        // The change asks for the password in its own dialog, found by tag and read through its
        // binding.
        val ask = DataBindingUtil.getBinding<InputDialogBase>(screen.dialog(PasswordDialogFragment::class.java.simpleName)!!.requireView())!!
        ask.etPassword.setText("study5678")
        assertReadable(ask.changeView, "Change")
        ask.changeView.performClick()
        // The longer settle covers the password check and the new registration that follow the
        // tap.
        driver.settle(1200)

        assertEquals("matched", screen.shownAfter(driver, "matched"))
        // The replacement is registered under this install's playerId, and the screen ends on
        // matched.
        assertEquals(AppPreferences.playerId, driver.server.lastForm("device/regist.asp")!!["playerid"])
    }
}
