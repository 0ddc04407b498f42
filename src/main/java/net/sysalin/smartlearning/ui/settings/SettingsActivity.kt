/*
 * Builds the settings screen by binding SettingViewModel to the layout and turning each view-model
 * event into a screen launch, a web page, a dial, a dialog or a logout call. A single
 * DownloadServiceConnector is created at the end of onCreate, bound in onStart and unbound in
 * onStop. Through it, the pushEnabled observer can reach the running download service and stop
 * cellular downloads. A local broadcast receiver registered in onResume refreshes the shown
 * exam-domain label. The window ignores touches while the view model reports loading.
 */
package net.sysalin.smartlearning.ui.settings

import app.settings.LogoutAction
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseBindingActivity
import app.databinding.SettingBinding
import app.dialog.ConfirmCancelDialog
import app.dialog.ConfirmDialog
import app.download.DownloadServiceConnector
import app.download.bindExistingService
import app.download.unbindService
import app.download.StopCellularDownloadTask
import app.event.EventObserver
import app.model.ExamDomain
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.service.DownloadService
import net.sysalin.smartlearning.ui.login.LoginActivity
import net.sysalin.smartlearning.ui.settings.device.MyDeviceActivity
import net.sysalin.smartlearning.ui.settings.display.PlayerSettingsActivity
import net.sysalin.smartlearning.ui.settings.domain.ChangeDomainActivity
import net.sysalin.smartlearning.ui.settings.storage.StorageInfoActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.preferences.AppPreferences
import app.util.openWebPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsActivity : BaseBindingActivity<SettingBinding>(R.layout.activity_settings) {

    /**
     * Created on first access through Koin's getViewModel with no locking; it is first touched in
     * onCreate and later from the receiver's onReceive.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SettingViewModel>()
    }

    /**
     * Null until the end of onCreate; onStart and onStop dereference it with !!, so it must be
     * assigned before the first onStart.
     */
    var serviceConnection: DownloadServiceConnector? = null

    val domainChangeReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            intent?.run {
                val code = getStringExtra("domain_code")
                // Ignores broadcasts for any domain other than the one saved in AppPreferences; a
                // matching code is mapped to its ExamDomain label, and a code with no ExamDomain
                // entry shows an empty string.
                if (code == AppPreferences.domainType) {
                    viewModel.currentLanguage.value = ExamDomain.values().find { it.code == code }?.label
                        ?: ""
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.apply {
            settingViewModel = viewModel
            toolbar.setNavigationOnClickListener { super.onBackPressed() }
            // Falls back to an empty string when the package lookup throws or yields a null
            // versionName.
            tvCurrentVersion.text = try {
                packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            } catch (e: NullPointerException) {
                e.printStackTrace()
                null
            } ?: ""

            val savedVersion = AppPreferences.newestVersion
            // True only when the stored newestVersion is greater than 14, e.g. 15 gives true and
            // 14 gives false.
            viewModel.loadingEvent.value = 14 < savedVersion
            // The emitted Boolean is treated as a Wi-Fi-only flag; when it is true while a
            // download runs on a cellular network, the downloads are stopped on the service's IO
            // scope and the user is told.
            viewModel.pushEnabled.observe(this@SettingsActivity) { onlyOnWifi ->
                if (onlyOnWifi) {
                    // LiveData delivers to these observers only once the activity is started, by
                    // which time serviceConnection has been assigned; the dialog is still shown
                    // when the connector has no service yet.
                    if (serviceConnection != null && DownloadService.running && hasCellularNetwork()) {
                        serviceConnection?.service?.let { service ->
                            service.scope.launch(Dispatchers.IO) { StopCellularDownloadTask(service).run() }
                        }
                        val message = getString(R.string.message_cellular_stop_download)
                        ConfirmDialog.create(content = message)
                            .show(supportFragmentManager, "cellular_stop_dialog")
                    }
                }
            }

            viewModel.notificationEvent.observe(this@SettingsActivity, EventObserver {
                // Request code 1001 tags the result coming back from ChangeDomainActivity.
                startActivityForResult(
                    Intent(this@SettingsActivity, ChangeDomainActivity::class.java),
                    1001
                )
            })
            viewModel.resetEvent.observe(this@SettingsActivity, EventObserver {
                openWebPage(
                    this@SettingsActivity,
                    "https://www.learning-site.example/member/service.asp",
                    getString(R.string.title_activity_terms)
                )
            })
            viewModel.autoLoginEvent.observe(this@SettingsActivity, EventObserver {
                startActivity(Intent(this@SettingsActivity, MyDeviceActivity::class.java))
            })
            viewModel.logoutEvent.observe(this@SettingsActivity, EventObserver {
                startActivity(Intent(this@SettingsActivity, PlayerSettingsActivity::class.java))
            })
            viewModel.withdrawEvent.observe(this@SettingsActivity, EventObserver {
                startActivity(Intent(this@SettingsActivity, StorageInfoActivity::class.java))
            })
            viewModel.toastEvent.observe(this@SettingsActivity, EventObserver {
                openWebPage(
                    this@SettingsActivity,
                    "https://www.learning-site.example/member/privacy.asp",
                    getString(R.string.title_activity_privacy)
                )
            })
            viewModel.dialogEvent.observe(this@SettingsActivity, EventObserver {
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data =
                        Uri.parse("tel:" + getString(R.string.common_tv_title_setting_center_number))
                }
                // When no app handles ACTION_DIAL, the tap does nothing.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            })
            viewModel.clearEvent.observe(this@SettingsActivity, EventObserver {
                // The logout itself is handed to the dialog as its onConfirm handler rather than
                // run here.
                ConfirmCancelDialog.newInstance(
                    content = getString(R.string.message_ask_logout),
                    onConfirm = LogoutAction(this@SettingsActivity)
                )
                    .show(supportFragmentManager, "logout_dialog")
            })
            viewModel.loginEvent.observe(this@SettingsActivity, EventObserver {
                startActivity(Intent(this@SettingsActivity, LoginActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK clears this task, so LoginActivity becomes
                    // its root and Back cannot return to settings.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                })
            })
            viewModel.errorEvent.observe(this@SettingsActivity, EventObserver {
                ConfirmDialog.create(
                    content = getString(R.string.message_request_failed_please_try_again)
                )
                    .show(supportFragmentManager, "logout_failed_dialog")
            })
            viewModel.naverLoginEvent.observe(this@SettingsActivity, EventObserver {
                SysaLinApp.naverOAuthLogin.logout(this@SettingsActivity)
            })
            // LogoutInvoker discards the event's Boolean and asks the Kakao SDK to log out,
            // ignoring any failure.
            viewModel.kakaoLoginEvent.observe(this@SettingsActivity, EventObserver(LogoutInvoker))
            viewModel.loading.observe(this@SettingsActivity) {
                if (it) {
                    // FLAG_NOT_TOUCHABLE makes the window pass touches through, so nothing in
                    // settings can be tapped while loading is true; the flag is cleared as soon as
                    // loading turns false.
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    )
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
            }
            viewModel.pushEvent.observe(this@SettingsActivity, EventObserver {
                Intent(Intent.ACTION_VIEW).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    // Opens this app's store listing through the market scheme; on a device with
                    // no handler, the ActivityNotFoundException is swallowed and nothing opens.
                    data = Uri.parse("market://details?id=$packageName")
                }.also {
                    try {
                        startActivity(it)
                    } catch (e: ActivityNotFoundException) {
                        // No application on this device can show the store listing.
                    }
                }
            })
        }
        // Created last in onCreate, after every observer is registered, and reused by each
        // onStart/onStop pair.
        serviceConnection = DownloadServiceConnector(applicationContext, null)
    }

    /**
     * Reports whether the active network uses cellular transport. On API 23 and later it reads the
     * NetworkCapabilities of activeNetwork; older versions compare the type of activeNetworkInfo
     * with TYPE_MOBILE. A missing ConnectivityManager, no active network or a NullPointerException
     * all give false.
     */
    private fun hasCellularNetwork(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                return capabilities != null &&
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE
            }
        } catch (e: NullPointerException) {
            // treated as not being on a cellular network
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(domainChangeReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Registered on every resume and removed only in onDestroy, so label updates also arrive
        // while the activity is paused or stopped.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(domainChangeReceiver, IntentFilter("action_change_domain"))
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unbind in onStop, so the connector holds the service only while the
        // activity is started.
        serviceConnection!!.bindExistingService()
    }

    override fun onStop() {
        // Unbinds before super.onStop, mirroring onStart, which binds after super.onStart.
        serviceConnection!!.unbindService()
        super.onStop()
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
