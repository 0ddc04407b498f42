package net.sysalin.smartlearning.ui.settings

import android.content.Intent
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
import net.sysalin.smartlearning.ui.settings.device.MyDeviceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** My devices: the registered device, registering this one, and removal after the password check. */
@RunWith(RobolectricTestRunner::class)
class MyDeviceTest {

    @Before
    fun mapper() = Screens.requireMapper()

    /** Logs in and opens my devices as a person does (to re-point at the settings screen's row). */
    private fun AppDriver.openMyDevice(id: String = "student01", password: String = "pass1234!"): MyDeviceActivity {
        online().logIn(id, password)
        return open<MyDeviceActivity>(Intent(app, MyDeviceActivity::class.java)).also { settle(800) }
    }

    private val MyDeviceActivity.screen get() = binding as DeviceStatusBindingImpl

    private fun MyDeviceActivity.shown(): String = listOf(
        "registrable" to screen.layoutDeviceRegistrable.root, "matched" to screen.layoutDeviceMatched.root,
        "changeable" to screen.layoutDeviceInvalid.root
    ).filter { it.second.visibility == View.VISIBLE }.joinToString { it.first }

    private fun MyDeviceActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Types [password] into the delete guide and confirms. */
    private fun MyDeviceActivity.confirmDelete(driver: AppDriver, password: String) {
        screen.layoutDeviceMatched.deleteButton.performClick()
        driver.settle(200)
        val guide = DataBindingUtil.getBinding<DialogDeviceDeleteGuideBinding>(dialog(DeviceDeleteGuideDialog::class.java.simpleName)!!.requireView())!!
        guide.etPassword.setText(password)
        guide.confirmButton.performClick()
        driver.settle(1500)
    }

    @Test
    fun registersThisDeviceThenRemovesItAfterThePasswordCheck() = AppDriver().use { driver ->
        val screen = driver.openMyDevice()
        assertEquals("registrable", screen.shown())
        assertEquals(screen.getString(R.string.device_guide_not_registered), screen.screen.deviceNameText.text.toString())

        screen.screen.layoutDeviceRegistrable.primaryButton.performClick()
        driver.settle(800)
        assertEquals(AppPreferences.playerId, driver.server.lastForm("device/regist.asp")!!["playerid"])
        assertNotNull(screen.dialog(ConfirmDialog::class.java.simpleName))
        assertEquals("matched", screen.shown())
        assertEquals(AppPreferences.deviceModel, screen.screen.deviceNameText.text.toString())

        screen.confirmDelete(driver, "pass1234!")
        assertEquals("pass1234!", driver.server.lastForm("device/check.asp")!!["mem_pwd"])
        assertEquals(AppPreferences.playerId, driver.server.lastForm("device/remove.asp")!!["playerid"])
        assertEquals("registrable", screen.shown())
    }

    @Test
    fun anEmptyOrWrongPasswordKeepsTheDevice() = AppDriver().use { driver ->
        val screen = driver.openMyDevice()
        screen.screen.layoutDeviceRegistrable.primaryButton.performClick()
        driver.settle(800)

        screen.confirmDelete(driver, "")
        assertEquals(screen.getString(R.string.message_please_input_password), ShadowToast.getTextOfLatestToast())
        assertNotNull(screen.dialog(DeviceDeleteGuideDialog::class.java.simpleName))
        assertNull(driver.server.lastForm("device/check.asp"))
        screen.dialog(DeviceDeleteGuideDialog::class.java.simpleName)!!.dismiss()
        driver.settle(200)

        screen.confirmDelete(driver, "wrong")
        assertEquals(screen.getString(R.string.message_pwd_mismatch_please_input_again), ShadowToast.getTextOfLatestToast())
        assertNull(driver.server.lastForm("device/remove.asp"))
        assertEquals("matched", screen.shown())
    }

    @Test
    fun anotherMembersDeviceIsReplacedAfterThePassword() = AppDriver().use { driver ->
        val screen = driver.openMyDevice("student02", "study5678")
        assertEquals("changeable", screen.shown())
        assertEquals("SM-G991N", screen.screen.deviceNameText.text.toString())

        screen.screen.layoutDeviceInvalid.button.performClick()
        driver.settle(200)
        val ask = DataBindingUtil.getBinding<InputDialogBase>(screen.dialog(PasswordDialogFragment::class.java.simpleName)!!.requireView())!!
        ask.etPassword.setText("study5678")
        ask.changeView.performClick()
        driver.settle(1200)

        assertEquals(AppPreferences.playerId, driver.server.lastForm("device/regist.asp")!!["playerid"])
        assertEquals("matched", screen.shown())
    }
}
