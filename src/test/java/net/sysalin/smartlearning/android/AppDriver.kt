package net.sysalin.smartlearning.android

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.preferences.AppPreferences
import com.kakao.sdk.user.UserApiClient
import com.nhn.android.naverlogin.data.OAuthLoginPreferenceManager
import learningserver.LearningServer
import net.sysalin.smartlearning.service.DownloadService
import net.sysalin.smartlearning.service.PlayerService
import net.sysalin.smartlearning.ui.login.LoginViewModel
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import net.sysalin.smartlearning.ui.intro.IntroActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Drives the app as a person would under Robolectric: starts the learning-server stand-in and
 * points the app at it, starts the launcher activity through the real SysaLinApp, and follows the
 * activities the app opens. Close it at the end of a test.
 */
class AppDriver : AutoCloseable {
    val server = LearningServer().start()
    val app: SysaLinApp get() = RuntimeEnvironment.getApplication() as SysaLinApp

    /** The download service, as the system hands it to whoever binds it. */
    val downloadService: DownloadService

    /** The background play service, as the system hands it to the player that binds it. */
    val playerService: PlayerService

    init {
        System.setProperty("learning.server", server.baseUrl)
        // The host's part: binding DownloadService or PlayerService reaches the real service, and unbinding calls no
        // onServiceDisconnected, as on Android (where a connection never bound throws instead, which the app catches).
        DownloadService.running = false
        downloadService = Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), downloadService.binder)
        playerService = Robolectric.buildService(PlayerService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(app, PlayerService::class.java), ComponentName(app, PlayerService::class.java), playerService.binder)
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
    }

    /** The device is on Wi-Fi (Robolectric's default network is a cellular one). */
    fun online(): AppDriver = apply {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs the main looper while background work (requests, the intro's delay) goes on, for [millis]. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The next activity the app has started, waiting up to [millis] for it; null when none. */
    fun nextStarted(millis: Long = 3000): Intent? {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            if (System.currentTimeMillis() > end) return null
            Thread.sleep(10)
        }
    }

    /** Starts the activity [intent] names, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get().also { settle(300) }
    }

    /**
     * Logs in as the app's log-in screen does (its view model, against the server stand-in) and
     * keeps the session; [domain] is the exam domain chosen after log-in. For a Naver or Kakao
     * member the sign-in stand-in's account is given.
     */
    fun logIn(id: String = "student01", password: String = "pass1234!", domain: String = "4", naver: String? = null, kakao: String? = null) = apply {
        val viewModel = GlobalContext.get().get<LoginViewModel>()
        when {
            naver != null -> {
                OAuthLoginPreferenceManager(app).apply { accessToken = "naver-$naver"; tokenType = "bearer" }
                viewModel.loginWithStoredToken()
            }
            kakao != null -> {
                System.setProperty(UserApiClient.ACCOUNT_SETTING, kakao)
                UserApiClient.instance.loginWithKakaoAccount(app) { token, _ -> viewModel.loadKakaoUserInfo(token!!.accessToken) }
            }
            else -> {
                viewModel.idInput.value = id
                viewModel.passwordInput.value = password
                viewModel.onLoginClicked()
            }
        }
        val end = System.currentTimeMillis() + 5000
        while (viewModel.autoLoginEvent.value == null && System.currentTimeMillis() < end) settle(50)
        AppPreferences.domainType = domain
    }

    /** Starts the launcher activity. */
    fun start(): IntroActivity = Robolectric.buildActivity(IntroActivity::class.java).setup().get().also { settle(300) }

    /** Starts the launcher and follows the screens it opens to the one that stays, which is returned. */
    fun startAndFollow(): Activity {
        var current: Activity = start()
        while (true) current = open(nextStarted() ?: return current)
    }

    override fun close() {
        server.stop()
        System.clearProperty("learning.server")
        System.clearProperty(UserApiClient.ACCOUNT_SETTING)
    }
}

/** The words a person reads in this view and the shown views inside it. */
fun View.readText(): String = when (this) {
    is TextView -> text.toString()
    is ViewGroup -> (0 until childCount).map { getChildAt(it) }.filter { it.visibility == View.VISIBLE }.joinToString(" ") { it.readText() }
    else -> ""
}

/** Fails unless a person sees [view] (shown, with a size) reading [words]: tests call it before they tap a control. */
fun assertReadable(view: View, words: String) {
    assertTrue("a control is not shown: ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
    val text = view.readText()
    assertTrue("\"$text\" lacks \"$words\"", text.contains(words))
}
