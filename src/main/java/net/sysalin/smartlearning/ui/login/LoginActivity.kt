/*
 * Signs a member in by id and password, through Naver, or through Kakao, and opens the web pages
 * for signing up and finding an account. The view model drives the screen through LiveData events
 * that onCreate observes. The activity answers them by showing dialogs, starting an SDK sign-in or
 * web page, or moving on. Every web page is started with REQUEST_WEB, so onActivityResult handles
 * all their results. The job ties the background Naver log-out to this activity's lifetime.
 */
package net.sysalin.smartlearning.ui.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.databinding.ActivityLoginBinding
import app.dialog.ConfirmDialog
import app.event.EventObserver
import app.event.SingleEvent
import app.login.OAuthLoginAction
import app.model.ExamDomain
import app.preferences.AppPreferences
import app.util.openWebPageForResult
import com.kakao.sdk.auth.model.OAuthToken
import com.kakao.sdk.user.UserApiClient
import com.nhn.android.naverlogin.OAuthLoginHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.intro.SelectDomainActivity
import net.sysalin.smartlearning.ui.main.MainActivity
import net.sysalin.smartlearning.ui.web.WebActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Log-in by id and password, or through Naver or Kakao; also the sign-up and find-account pages.
 * A member who logs in goes on to the main screen, or first to the exam-domain choice when no
 * domain is stored yet.
 */
class LoginActivity : AppCompatActivity() {

    /**
     * Koin resolves this lazily on first access. The handler and callbacks below reach it only
     * when they run, after onCreate.
     */
    val viewModel: LoginViewModel by viewModel()

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityLoginBinding

    /** Cancelled once the Naver log-out that an unauthorized Naver token starts has finished. */
    val job = Job()

    /** The Naver sign-in stores its token; its member then logs in with it. */
    val naverLoginHandler: OAuthLoginHandler = object : OAuthLoginHandler(Looper.getMainLooper()) {
        // The Naver SDK calls this on the main looper. A failed or cancelled sign-in does nothing
        // here, so the screen simply stays as it is.
        override fun run(success: Boolean) {
            if (success) viewModel.loginWithStoredToken()
        }
    }

    /** Logs the Naver sign-in out when the server refused its token. */
    class NaverLogoutStarter(val activity: LoginActivity) : Observer<SingleEvent<Boolean>> {
        override fun onChanged(event: SingleEvent<Boolean>) {
            // Adding activity.job to Dispatchers.IO makes the coroutine a child of that job, so
            // job.cancel() in onDestroy also cancels a log-out that is still running.
            CoroutineScope(Dispatchers.IO + activity.job).launch { logoutCoroutine(this@NaverLogoutStarter) }
        }
    }

    /**
     * The Kakao SDK calls this for both sign-in paths in showKakaoLoginChooser. Only a result with
     * a token and no error goes on to the profile look-up; errors and cancellations are dropped.
     */
    private val kakaoTokenCallback: (OAuthToken?, Throwable?) -> Unit = { token, error ->
        if (error == null && token != null) viewModel.loadKakaoUserInfo(token.accessToken)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.setViewModel(viewModel)
        // With a lifecycle owner set, the layout's bound LiveData updates the views and stops
        // doing so once the activity is destroyed.
        binding.lifecycleOwner = this
        binding.usernameInput.setOnFocusChangeListener { _, focused -> viewModel.idFocused.value = focused }
        binding.passwordInput.setOnFocusChangeListener { _, focused -> viewModel.passwordFocused.value = focused }

        viewModel.idEmptyEvent.observe(this, EventObserver { showMessage(getString(R.string.message_please_input_id)) })
        viewModel.passwordEmptyEvent.observe(this, EventObserver { showMessage(getString(R.string.message_please_input_password)) })
        // errorMessage is plain LiveData rather than a SingleEvent. A new observer gets its
        // current value, so the last error is shown again when the activity is recreated.
        viewModel.errorMessage.observe(this) { showMessage(it) }
        viewModel.loginFailEvent.observe(this, EventObserver { showMessage(getString(R.string.message_login_failed)) })
        viewModel.naverUserInfoFailEvent.observe(this, EventObserver { showMessage(getString(R.string.message_naver_info_insufficient)) })
        viewModel.sessionExpiredEvent.observe(this, EventObserver { showMessage(getString(R.string.message_session_expired)) })
        // Builds an OAuthLoginAction for this activity and invokes it at once.
        viewModel.emptyTokenEvent.observe(this, EventObserver { OAuthLoginAction(this)() })
        // This observer takes the SingleEvent itself rather than going through EventObserver.
        viewModel.naverUnauthorizedEvent.observe(this, NaverLogoutStarter(this))
        viewModel.kakaoLoginEvent.observe(this, EventObserver { showKakaoLoginChooser() })
        // The join page is opened with the event's query sent as POST parameters. A sign-in
        // completed there comes back through onActivityResult.
        viewModel.errorDescEvent.observe(this, EventObserver { query ->
            startActivityForResult(Intent(this, WebActivity::class.java)
                .putExtra("url", JOIN_URL)
                .putExtra("load_type", "post")
                .putExtra("params", query), REQUEST_WEB)
        })
        // Sign-up and both find pages share REQUEST_WEB with the join page above, so
        // onActivityResult treats their results the same way.
        viewModel.signupEvent.observe(this, EventObserver {
            openWebPageForResult(this, JOIN_URL, getString(R.string.title_signup), REQUEST_WEB)
        })
        viewModel.findIdEvent.observe(this, EventObserver {
            openWebPageForResult(this, FIND_ID_URL, getString(R.string.title_find_id), REQUEST_WEB)
        })
        viewModel.findPasswordEvent.observe(this, EventObserver {
            openWebPageForResult(this, FIND_PASSWORD_URL, getString(R.string.title_find_password), REQUEST_WEB)
        })
        viewModel.autoLoginEvent.observe(this, EventObserver {
            // If AppPreferences.domainType matches no ExamDomain code, for example when no domain
            // has been stored, the member goes to SelectDomainActivity instead of MainActivity.
            val hasDomain = ExamDomain.values().any { it.code == AppPreferences.domainType }
            val next = if (hasDomain) MainActivity::class.java else SelectDomainActivity::class.java
            // CLEAR_TASK together with NEW_TASK empties the task before starting the next screen,
            // so Back cannot return to this log-in.
            startActivity(Intent(this, next).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        })
    }

    /** While a request runs, touches are ignored. */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean =
        viewModel.isLoading() || super.dispatchTouchEvent(ev)

    /** A member who joined through a social page logs in with that sign-in. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests, and any page closed without RESULT_OK, are ignored.
        if (requestCode != REQUEST_WEB || resultCode != Activity.RESULT_OK) return
        // "naver" logs in with the token the Naver SDK stored. "kakao" sets kakaoLoginEvent, whose
        // observer opens the chooser dialog. Any other value, or none, does nothing.
        when (data?.getStringExtra("sns_type")) {
            "naver" -> viewModel.loginWithStoredToken()
            "kakao" -> viewModel.kakaoLoginEvent.value = SingleEvent(true)
        }
        // Runs regardless of sns_type: an apple_id in the result is copied into the id field.
        data?.getStringExtra("apple_id")?.let { viewModel.idInput.value = it }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so that no log-out coroutine outlives the screen.
        job.cancel()
        super.onDestroy()
    }

    /**
     * Each message creates a new ConfirmDialog, all under the same tag.
     */
    private fun showMessage(message: String) =
        ConfirmDialog.create(content = message).show(supportFragmentManager, "login_message")

    private fun showKakaoLoginChooser() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_kakao_login_type)
        dialog.findViewById<View>(R.id.llLogin).setOnClickListener {
            dialog.dismiss()
            val users = UserApiClient.instance
            // Signs in through the KakaoTalk app when the SDK reports it usable; otherwise it
            // falls back to Kakao account sign-in.
            if (users.isKakaoTalkLoginAvailable(this)) users.loginWithKakaoTalk(this, kakaoTokenCallback)
            else users.loginWithKakaoAccount(this, kakaoTokenCallback)
        }
        dialog.findViewById<View>(R.id.llLoginWithOther).setOnClickListener {
            dialog.dismiss()
            // This button always uses Kakao account sign-in, even when the KakaoTalk app is
            // available.
            UserApiClient.instance.loginWithKakaoAccount(this, kakaoTokenCallback)
        }
        dialog.findViewById<View>(R.id.btnCancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    companion object {
        /**
         * The one request code for every web page this screen opens.
         */
        private const val REQUEST_WEB = 1
        private const val JOIN_URL = "https://www.learning-site.example/member/join.asp"
        private const val FIND_ID_URL = "https://www.learning-site.example/member/find_id.asp"
        private const val FIND_PASSWORD_URL = "https://www.learning-site.example/member/find_pwd.asp"

        /** The stored Naver sign-in was refused and has been logged out: the member signs in again. */
        fun showInvalidAuthDialog(activity: LoginActivity) {
            // The dialog is shown on the given activity's fragment manager, so it needs a
            // LoginActivity that is still alive.
            ConfirmDialog.create(content = activity.getString(R.string.message_invalid_auth))
                .show(activity.supportFragmentManager, "invalid_auth")
        }
    }
}
