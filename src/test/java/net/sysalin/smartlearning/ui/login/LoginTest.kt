/*
 * Opens the log-in screen the way intro starts it and drives its view model and views. The first
 * test covers the clear buttons, the empty-id message, a wrong password, a correct log-in and the
 * choice of exam domain, which stores the domain type and starts MainActivity. The second test
 * raises the Kakao chooser dialog, checks what each choice reads as, and logs in with another
 * account. shownMessage reads each message dialog and dismisses it, so every check finds the
 * dialog of its own click.
 */
package net.sysalin.smartlearning.ui.login

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.ActivityLoginBindingImpl
import app.databinding.SelectDomainBinding
import app.event.SingleEvent
import app.preferences.AppPreferences
import com.kakao.sdk.user.UserApiClient
import net.sysalin.smartlearning.android.AppDriver
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.ui.intro.SelectDomainActivity
import net.sysalin.smartlearning.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Log-in from the app's start: the form's checks, a refused member, then the exam-domain choice. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Idling first lets the dialog fragment's transaction commit, so findFragmentByTag finds it.
     * Dismissing it afterwards keeps a later lookup from reading this same dialog.
     */
    private fun LoginActivity.shownMessage(): String {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = supportFragmentManager.findFragmentByTag("login_message") as DialogFragment
        return dialog.requireView().findViewById<TextView>(R.id.tvContent).text.toString().also { dialog.dismiss() }
    }

    @Test
    fun memberLogsInChoosesADomainAndReachesTheMainScreen() = AppDriver().use { driver ->
        driver.online().start()
        val login: LoginActivity = driver.open(driver.nextStarted()!!)
        // A field's clear button shows while the field has focus and holds text; a tap empties the field.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        val form = login.binding as ActivityLoginBindingImpl
        login.binding.usernameInput.apply { requestFocus(); setText("student01") }
        idle()
        assertEquals(View.VISIBLE, form.clearIdButton.visibility)
        login.binding.passwordInput.apply { requestFocus(); setText("secret") }
        idle()
        // Moving focus to the password field hides the id field's clear button, even though the id
        // field still holds text.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(form.clearIdButton.visibility, form.clearPasswordButton.visibility))
        form.clearPasswordButton.performClick()
        idle()
        assertEquals(listOf("", View.GONE), listOf(login.binding.passwordInput.text.toString(), form.clearPasswordButton.visibility))
        // With the id field empty, the log-in click shows the please-input-id message.
        login.binding.usernameInput.setText("")
        login.viewModel.onLoginClicked()
        assertEquals(login.getString(R.string.message_please_input_id), login.shownMessage())

        // The inputs are set on the view model directly. settle lets the server's refusal come
        // back before the message is read.
        login.viewModel.idInput.value = "student01"
        login.viewModel.passwordInput.value = "wrong"
        login.viewModel.onLoginClicked()
        driver.settle()
        assertEquals(login.getString(R.string.message_pwd_mismatch_please_input_again), login.shownMessage())

        login.viewModel.passwordInput.value = "pass1234!"
        login.viewModel.onLoginClicked()
        val select: SelectDomainActivity = driver.open(driver.nextStarted()!!)
        val fire = DataBindingUtil.getBinding<SelectDomainBinding>(select.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.domainOneText
        // The first domain button reads as the fire domain, and tapping it stores domain type "3".
        assertReadable(fire, app.model.ExamDomain.TYPE_FIRE.label)
        fire.performClick()
        assertEquals("3", AppPreferences.domainType)
        assertEquals(MainActivity::class.java.name, driver.nextStarted()!!.component!!.className)
    }

    /** A member who joined with Kakao on the sign-up page picks how to log in with Kakao. */
    @Test
    fun theKakaoChooserReadsItsChoicesAndLogsInWithAnotherAccount() = AppDriver().use { driver ->
        driver.online().start()
        val login: LoginActivity = driver.open(driver.nextStarted()!!)
        // Posting true to the Kakao event is what brings up the chooser dialog read below.
        login.viewModel.kakaoLoginEvent.value = SingleEvent(true)
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = ShadowDialog.getLatestDialog()
        val cancel = chooser.findViewById<View>(R.id.btnCancel)
        // The cancel button shows no readable text. Its meaning is carried by its content
        // description.
        assertReadable(cancel, "")
        assertEquals(login.getString(R.string.common_tv_title_cancel), cancel.contentDescription)
        assertReadable(chooser.findViewById(R.id.llLogin), login.getString(R.string.login_kakao_talk))
        val other = chooser.findViewById<View>(R.id.llLoginWithOther)
        assertReadable(other, login.getString(R.string.login_kakao_other_account))
        // With this system property set to "minji", the other-account choice completes log-in and
        // domain selection opens next.
        System.setProperty(UserApiClient.ACCOUNT_SETTING, "minji")
        other.performClick()
        driver.settle()
        assertEquals(SelectDomainActivity::class.java.name, driver.nextStarted()!!.component!!.className)
    }
}
