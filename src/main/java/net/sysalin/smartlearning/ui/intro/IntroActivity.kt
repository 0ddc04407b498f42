/*
 * Decides where the app goes at startup. It first checks for root indicator files; if one is
 * found, it shows only a dialog that closes the activity. Otherwise it waits on storage
 * permission, and then checkNetworkAndRoute picks a login path from connectivity, the saved
 * session and the stored login code. The view model answers through one-shot events that the
 * activity observes. Domain navigation and a failed Naver login start LoginDelayRunnable on a new
 * thread, login success starts MainDelayRunnable, an empty account opens the Naver OAuth screen,
 * and a login step shows an update dialog.
 */
package net.sysalin.smartlearning.ui.intro

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.user.UserApiClient

import com.nhn.android.naverlogin.OAuthLoginHandler

import app.dialog.ConfirmCancelDialog
import app.dialog.ConfirmDialog

import app.event.EventObserver
import app.event.SingleEvent

import intro.FinishAfterLambda
import intro.LoginDelayRunnable
import intro.MainDelayRunnable
import intro.PermissionRequestListener
import intro.TokenResultCallback

import app.model.SocialProvider

import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.android.R

import org.koin.androidx.viewmodel.ext.android.viewModel

import app.preferences.AppPreferences
import app.preferences.PermissionHelper

import java.io.File

class IntroActivity : AppCompatActivity() {

    val viewModel: IntroViewModel by viewModel()

    /**
     * Bound to the main looper, so run executes on the UI thread. Success retries auto-login
     * through the view model, and failure falls back to the same background work as domain
     * navigation.
     */
    val loginHandler: OAuthLoginHandler = object : OAuthLoginHandler(Looper.getMainLooper()) {
        override fun run(success: Boolean) {
            if (success)
                viewModel.tryAutoLogin()
            else {
                SysaLinApp.naverOAuthLogin.getLastErrorDesc(applicationContext)
                startBackgroundWork()
            }
        }
    }

    fun checkNetworkAndRoute() {
        var isConnected: Boolean

        val connectivityManager: ConnectivityManager? = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager == null) {
            isConnected = false
        } else if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above, a network counts as connected only if the active network has a
            // Wi-Fi, cellular or Ethernet transport. With no active network the capabilities are
            // null, which gives false.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val isWifi = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
            val isCellular = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
            val isEthernet = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ?: false
            isConnected = if (isWifi || isCellular || isEthernet)
                true
            else
                false
        } else {
            // Older releases fall back to the connected flag of the active NetworkInfo.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            isConnected = if (activeNetworkInfo != null && activeNetworkInfo.isConnected)
                true
            else
                false
        }

        if (isConnected) {
            if (viewModel.hasSavedSession()) {
                val memberType = AppPreferences.instance.loginCode
                // Maps the stored login code to the first SocialProvider whose key equals it. An
                // unknown code becomes INVALID and falls through to requestInit.
                val socialProvider: SocialProvider = run {
                    SocialProvider.values().forEach { provider ->
                        if (provider.key == memberType)
                            return@run provider
                    }
                    null
                } ?: SocialProvider.INVALID
                when (socialProvider) {
                    SocialProvider.KAKAO -> {
                        // Kakao sessions are checked against the stored SDK token first. Without a
                        // token the user goes to domain selection instead of being logged in.
                        if (AuthApiClient.instance.hasToken())
                            UserApiClient.instance.accessTokenInfo(TokenResultCallback(viewModel))
                        else
                            viewModel.navigateToDomainSelect()
                    }
                    SocialProvider.NAVER -> viewModel.tryAutoLogin()
                    SocialProvider.NORMAL -> {
                        // Plain accounts auto-login with parameters built from a null argument.
                        viewModel.requestAutoLogin(viewModel.buildLoginParams(null))
                    }
                    else -> viewModel.requestInit()
                }
            } else
                viewModel.requestInit()
        } else {
            // Offline with a saved session, routing skips the server and posts login success,
            // which starts the main work. Without a session it goes to domain selection.
            if (viewModel.hasSavedSession())
                viewModel.loginSuccessEvent.value = SingleEvent(true)
            else
                viewModel.navigateToDomainSelect()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Storage-access results continue routing whether or not the permission was granted, so
        // this result only controls when routing resumes.
        when (requestCode) {
            REQUEST_STORAGE_ACCESS -> {
                PermissionHelper.withStoragePermission(
                    granted = {
                        checkNetworkAndRoute()
                    },
                    denied = {
                        checkNetworkAndRoute()
                    })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        // Files whose presence marks a rooted device
        val arrRootingPath =
            if (Build.MODEL == "") arrayOf<String>(
                "/system/bin/su",
                "/system/xbin/su",
                "/sbin/su",
                "/system/su",
                "/system/bin/.ext/.su",
                "/system/usr/su-backup",
                "/system/xbin/mu",
                "/system/app/Superuser.apk",
                "/system/app/su.apk",
                "/system/data/com.noshufou.android.su",
                "/system/xbin/daemonsu",
                "/system/etc/init.d/99SuperSUDaemon",
                "/system/etc/.has_su_daemon",
                "/system/etc/.installed_su_daemon",
                "/dev/com.koushikdutta.superuser.daemon",
                "/system/xbin/which")
            else arrayOf<String>(
                "/system/bin/su",
                "/system/xbin/su",
                "/sbin/su",
                "/system/su",
                "/system/bin/.ext/.su",
                "/system/usr/su-backup",
                "/system/xbin/mu",
                "/system/app/Superuser.apk",
                "/system/app/su.apk",
                "/system/data/com.noshufou.android.su",
                "/system/xbin/daemonsu",
                "/system/etc/init.d/99SuperSUDaemon",
                "/system/etc/.has_su_daemon",
                "/system/etc/.installed_su_daemon",
                "/dev/com.koushikdutta.superuser.daemon")

        var isRootingDevice = false
        // Any listed path that exists as a regular file sets the flag; directories do not count.
        arrRootingPath.forEach { rootingPath ->
            val rootingFile: File = File(rootingPath)
            if(rootingFile.exists() && rootingFile.isFile) {
                isRootingDevice = true
                return@forEach
            }
        }
        // Returns before the permission check and observer registration, so a flagged device gets
        // only a dialog whose confirm closes the activity.
        if (isRootingDevice) {
            ConfirmDialog.Companion.create(
                onConfirm = { finish() },
                content = getString(R.string.message_rooting_device)
            ).show(supportFragmentManager, "abnormal_access_dialog")
            return
        }

        PermissionHelper.withStoragePermission(
            granted = {
                checkNetworkAndRoute()
            },
            denied = {
                findViewById<View>(R.id.permissionLayout).apply {
                    visibility = View.VISIBLE
                    this@IntroActivity.findViewById<AppCompatButton>(R.id.permissionOkButton)
                        .setOnClickListener(PermissionRequestListener(this@IntroActivity))
                }
            })

        viewModel.navigateToDomainEvent.observe(this, EventObserver {
            startBackgroundWork()
        })

        viewModel.loginSuccessEvent.observe(this, EventObserver {
            startMainWork()
        })

        viewModel.emptyAccountEvent.observe(this, EventObserver {
            SysaLinApp.naverOAuthLogin.startOauthLoginActivity(this, loginHandler)
        })

        // The confirm action receives this activity and an OpenMarketAction for it. The cancel
        // action receives the activity and the emitted step.
        viewModel.loginStepEvent.observe(this, EventObserver { step ->
            ConfirmCancelDialog.Companion.newInstance(
                content = this@IntroActivity.getString(R.string.message_please_update),
                onConfirm = FinishAfterLambda(this, OpenMarketAction(this)),
                onCancel = InitResultAction(this, step)).show(
                supportFragmentManager,
                "update_dialog"
            )
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            ACCESS_STATUS_AND_LOCATION -> {
                // Any denied entry reshows the permission dialog. An empty result array, as
                // delivered when the request is interrupted, has no denied entry and so continues
                // as granted.
                if (grantResults.any { it == PackageManager.PERMISSION_DENIED })
                    PermissionHelper.showPermissionDialog(this)
                else {
                    findViewById<View>(R.id.permissionLayout).visibility = View.GONE
                    checkNetworkAndRoute()
                }
            }
        }
    }

    /**
     * Each call starts a new thread, so repeated events run LoginDelayRunnable more than once.
     */
    internal fun startBackgroundWork() {
        Thread(LoginDelayRunnable(this)).start()
    }

    private fun startMainWork() {
        Thread(MainDelayRunnable(this)).start()
    }

    companion object {
        /**
         * Exposed to Java callers as a static field.
         */
        @JvmField
        val DEFAULT_VALUE: Int = 0

        /**
         * Request codes matched by onRequestPermissionsResult and onActivityResult; both ignore
         * any other code.
         */
        internal const val ACCESS_STATUS_AND_LOCATION = 4
        private const val REQUEST_STORAGE_ACCESS = 5
    }
}
