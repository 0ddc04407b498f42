/*
 * Hosts the app's main tab screen, where a navigation controller shows one tab destination at a
 * time and view-model events, connectivity changes and broadcasts decide which screen appears. Tab
 * taps, programmatic clicks from the companion helpers and event observers all pass through one
 * selection listener. That listener records the chosen tab in selectedNavId and refuses
 * non-library tabs while offline. A connectivity change pops the current screen, then either
 * re-checks login for the stored provider or shows the offline screen. Three receivers registered
 * in onCreate and released in onDestroy handle the library badge, domain changes and SD card
 * mounts, and back presses go through an Rx subject to a handler that may finish the activity.
 */
package net.sysalin.smartlearning.ui.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.kakao.sdk.auth.AuthApiClient
import com.kakao.sdk.user.UserApiClient
import com.nhn.android.naverlogin.OAuthLoginHandler
import app.course.CourseInfo
import app.dialog.ConfirmCancelDialog
import app.dialog.ConfirmDialog
import app.event.EventObserver
import app.event.SingleEvent
import main.BackPressHandler
import main.ListToPairMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import net.sysalin.smartlearning.android.AppViewModel
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.preferences.AppPreferences
import app.model.SocialProvider

class MainActivity : AppCompatActivity() {

    companion object {

        /**
         * Navigate to Study Room.
         */
        fun navigateToStudyRoom(activity: MainActivity) {
            // Clicking the course tab's view, instead of navigating directly, sends the switch
            // through the selection listener. The offline check, the animations and the
            // selectedNavId update therefore all apply, and nothing happens when the course tab is
            // already selected.
            activity.bottomNavigation.findViewById<View>(R.id.navigation_course).performClick()
        }

        /**
         * 라이브러리 탭 뱃지를 생성하거나 제거함.
         */
        private fun MainActivity.setLibraryBadgeInternal(isVisible: Boolean) {
            // getOrCreateBadge is given no number here, so the badge is a plain marker. As a
            // private extension inside the companion, this helper can reach the private
            // bottomNavigation.
            bottomNavigation.run {
                if (isVisible)
                    getOrCreateBadge(R.id.navigation_library)
                else
                    removeBadge(R.id.navigation_library)
            }
        }

        /**
         * 라이브러리 뱃지 설정.
         */
        fun setLibraryBadge(activity: MainActivity, isVisible: Boolean) {
            activity.setLibraryBadgeInternal(isVisible)
        }

        /** A second back press in time finishes the main screen as the system would. */
        fun invokeSuperOnBackPressed(activity: MainActivity) {
            activity.finishOnBackPressed()
        }
    }

    /**
     * Holds the tab last switched to by the selection listener. It starts at home, is restored
     * through the prev_navi key, and is the target when login succeeds or the network returns.
     */
    private var selectedNavId = R.id.navigation_home

    /**
     * Resolved on first use, so it must not be read before setContentView in onCreate, because the
     * view does not exist until then.
     */
    private val bottomNavigation: BottomNavigationView by lazy {
        findViewById<BottomNavigationView>(R.id.button_navi_view)
    }

    private val appViewModel: AppViewModel by viewModel()

    private val mainViewModel: MainViewModel by viewModel()

    private val disposables = CompositeDisposable()

    /**
     * Seeded with 0L so the first real back press already forms a full pair. buffer(2, 1) emits
     * [0, t1] on the first press and [t1, t2] on the second.
     */
    private val backPressedSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault<Long>(0L)

    private val domainChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            val code = intent.getStringExtra("domain_code")
            // Only a broadcast whose domain_code matches the stored domain type raises the three
            // events; any other code is ignored.
            if (code == AppPreferences.instance.domainType) {
                mainViewModel.forceUpdateEvent.value = SingleEvent(true)
                mainViewModel.networkErrorEvent.value = SingleEvent(true)
                mainViewModel.errorEvent.value = SingleEvent(true)
            }
        }
    }

    /**
     * Does not call super. Each press only emits its timestamp, and the subscribed handler decides
     * whether to finish through invokeSuperOnBackPressed.
     */
    override fun onBackPressed() {
        backPressedSubject.onNext(System.currentTimeMillis())
    }

    /**
     * super.onBackPressed cannot be called from the companion object, so this private bridge
     * exposes it.
     */
    private fun finishOnBackPressed() = super.onBackPressed()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK outcomes act; other result codes and unlisted request codes are ignored.
        // Code 1 goes through initEvent, whose observer refreshes and switches to the course tab,
        // while code 2 only refreshes.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                mainViewModel.initEvent.value = SingleEvent(true)
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                mainViewModel.refreshEvent.value = SingleEvent(true)
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                val userData = data?.getSerializableExtra("courseInfo")
                // A missing courseInfo extra leaves the user info unchanged.
                if (userData != null) {
                    mainViewModel.setUserInfo(userData as CourseInfo)
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        // double tap to finish handled: buffer(2, 1) pairs each back press with the one before it.
        disposables.add(
            backPressedSubject.buffer(2, 1).map(ListToPairMapper).subscribe(BackPressHandler(this))
        )

        // bottom navigation setup.
        val nc = findNavController(R.id.nav_host_fragment)
        // Restored before the listener and the online observer below read it, so a recreated
        // activity returns to the tab it was on.
        savedInstanceState?.run { selectedNavId = savedInstanceState.getInt("prev_navi") }

        // Set before the observer is attached. LiveData then delivers this value to that observer
        // once the activity starts, which runs the first login check or shows the offline screen.
        appViewModel.online.value = appViewModel.hasNetwork()

        // badge receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            badgeReceiver,
            IntentFilter("badge_filter")
        )

        LocalBroadcastManager.getInstance(this).registerReceiver(
            domainChangeReceiver,
            IntentFilter("action_change_domain")
        )

        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_MEDIA_MOUNTED)
        intentFilter.addAction(Intent.ACTION_MEDIA_REMOVED)
        intentFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
        intentFilter.addAction(Intent.ACTION_MEDIA_EJECT)
        intentFilter.addAction(Intent.ACTION_MEDIA_NOFS)
        // Media broadcasts carry file: URIs, so the filter must declare this scheme or none of
        // these actions would match.
        intentFilter.addDataScheme("file")

        registerReceiver(
            mountReceiver,
            intentFilter
        )

        bottomNavigation.run {
            setupWithNavController(nc)
            itemIconTintList = null
            // This listener replaces the one setupWithNavController installed, so every tab switch
            // is handled here. Returning false rejects the tap and leaves the tab unselected.
            setOnNavigationItemSelectedListener { item ->
                val builder = if (item.itemId == selectedNavId) null else NavOptions.Builder()
                    .setEnterAnim(R.anim.nav_default_enter_anim)
                    .setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                    .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
                // A null builder means the tapped tab is already selected: nothing is popped or
                // navigated, and true is still returned.
                builder?.let {
                    // online check.
                    if (appViewModel.online.value == false && item.itemId != R.id.navigation_library) {
                        // Example: offline with home selected, tapping cast shows this toast and
                        // keeps home, while tapping library still goes through.
                        Toast.makeText(this@MainActivity, getString(R.string.message_please_check_wifi_lte), Toast.LENGTH_SHORT).show()
                        return@setOnNavigationItemSelectedListener false
                    }

                    selectedNavId = item.itemId
                    // Popping the current tab screen before navigating keeps one tab destination
                    // on the back stack instead of one per switch.
                    nc.popBackStack()
                    when (item.itemId) {
                        R.id.navigation_home -> {
                            nc.navigate(R.id.navigation_home, null, it.build())
                        }
                        R.id.navigation_free_lecture -> {
                            nc.navigate(R.id.navigation_free_lecture, null, it.build())
                        }
                        R.id.navigation_library -> {
                            // Opening the library clears its badge.
                            setLibraryBadge(false)
                            nc.navigate(R.id.navigation_library, null, it.build())
                        }
                        R.id.navigation_cast -> {
                            nc.navigate(R.id.navigation_cast, null, it.build())
                        }
                        R.id.navigation_course -> {
                            nc.navigate(R.id.navigation_course, null, it.build())
                        }
                    }
                }
                true
            }
        }

        mainViewModel.moveToFreeLectureEvent.observe(this, EventObserver {
            bottomNavigation.findViewById<View>(R.id.navigation_free_lecture).performClick()
        })

        mainViewModel.logoutEvent.observe(this, EventObserver {
            navigateToStudyRoom(this)
        })

        mainViewModel.moveToLibraryEvent.observe(this, EventObserver {
            bottomNavigation.findViewById<View>(R.id.navigation_library).performClick()
        })

        mainViewModel.initEvent.observe(this, EventObserver {
            // The study room reloads for the courses just added, also when its tab is already shown.
            mainViewModel.refreshEvent.value = SingleEvent(true)
            navigateToStudyRoom(this)
        })

        mainViewModel.loginSuccessEvent.observe(this, EventObserver {
            // Returns to the saved tab after login.
            nc.navigate(selectedNavId)
        })

        appViewModel.online.observe(this, Observer {
            // A change in connectivity pops the current screen and then shows a replacement.
            // When offline, the offline screen is shown unless the library tab is selected, since
            // the library tab stays usable without a network and is kept as it is.
            if (it || selectedNavId != R.id.navigation_library) {
                nc.popBackStack()
            }
            if (it) {
                // A null login state counts as logged out.
                val login = SysaLinApp.instance.loginValidation.value ?: false
                if (!login) {
                    // 저장된 회원 구분에 따라 로그인 상태를 다시 확인함.
                    val memGbn = AppPreferences.instance.loginCode
                    val provider = SocialProvider.values().find { provider -> provider.key == memGbn }
                        ?: SocialProvider.INVALID
                    // A stored code that matches no provider key maps to INVALID. Any ordinal
                    // other than 0, 1 or 2 shows the invalid-state dialog.
                    when (provider.ordinal) {
                        0 -> {
                            mainViewModel.performAutoLogin(mainViewModel.buildAutoLoginParams(null))
                        }
                        1 -> {
                            // 카카오 토큰이 있으면 토큰 정보를 확인함.
                            if (AuthApiClient.instance.hasToken()) {
                                // The token info result goes to the view model's onKakaoTokenInfo
                                // callback; without a stored token the state is treated as
                                // invalid.
                                UserApiClient.instance.accessTokenInfo(mainViewModel::onKakaoTokenInfo)
                            } else {
                                mainViewModel.invalidStateEvent.value = SingleEvent(true)
                            }
                        }
                        2 -> {
                            mainViewModel.autoLogin()
                        }
                        else -> {
                            mainViewModel.invalidStateEvent.value = SingleEvent(true)
                        }
                    }
                } else {
                    // Already logged in, so the tab screen popped above is shown again.
                    nc.navigate(selectedNavId)
                }
            } else {
                if (selectedNavId != R.id.navigation_library) {
                    // Example: losing the network on home pops home and shows the offline screen,
                    // while losing it on library pops nothing and shows nothing new.
                    nc.navigate(R.id.navigation_offline)
                }
            }
        })

        mainViewModel.invalidStateEvent.observe(this, EventObserver {
            showInvalidStateDialog()
        })

        mainViewModel.naverLoginEvent.observe(this, EventObserver {
            SysaLinApp.naverOAuthLogin.startOauthLoginActivity(this, naverLoginHandler)
        })

        mainViewModel.forceUpdateRequired.observe(this, EventObserver {
            // Confirming the update prompt finishes this activity.
            ConfirmCancelDialog.newInstance(
                content = getString(R.string.message_please_update),
                onConfirm = { finish() }
            ).show(supportFragmentManager, "update_dialog")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each receiver registered in onCreate is released here with the same manager it was
        // registered with. The pairs must stay matched, since unregistering a receiver that was
        // never registered throws.
        unregisterReceiver(mountReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(domainChangeReceiver)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate to restore selectedNavId.
        outState.putInt("prev_navi", selectedNavId)
    }

    fun showInvalidStateDialog() {
        // Reached through invalidStateEvent and a failed Naver login; confirming closes this
        // activity.
        ConfirmDialog.create(
            content = getString(R.string.message_invalid_state_please_re_start_application)
        ) {
            finish()
        }.show(supportFragmentManager, "failed_dialog")
    }

    private fun setLibraryBadge(visible: Boolean) {
        setLibraryBadge(this, visible)
    }

    /**
     * Constructed with the main looper, so run is handled on the UI thread where the dialog can be
     * shown.
     */
    private val naverLoginHandler = object : OAuthLoginHandler(Looper.getMainLooper()) {
        override fun run(success: Boolean) {
            if (success) {
                mainViewModel.autoLogin()
            } else {
                showInvalidStateDialog()
            }
        }
    }

    /**
     * 라이브러리 뱃지 표시 여부 수신.
     */
    private val badgeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            // A missing extra hides the badge.
            val isVisible = intent.getBooleanExtra("show_download_badge", false)
            setLibraryBadge(isVisible)
        }
    }

    /**
     * 외장 SD카드가 마운트되면 스토리지 매니저에 스토리지를 추가하고, 해제되면 제거함.
     */
    private val mountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            val action = intent.action ?: return
            val mntPath = "${intent.dataString?.substring(7)}/Android/data/${context?.packageName}"
            SysaLinApp.instance.storageManager.run {
                // Only ACTION_MEDIA_MOUNTED counts as mounted; removed, unmounted, eject and nofs
                // all take the removal path.
                val isMount = when (action) {
                    Intent.ACTION_MEDIA_MOUNTED -> true
                    Intent.ACTION_MEDIA_UNMOUNTED -> false
                    Intent.ACTION_MEDIA_EJECT -> false
                    else -> false
                }
                if (isMount) {
                    addStorage(1, mntPath)
                } else {
                    // Removal matches by substring: it finishes and drops the first storage whose
                    // path contains mntPath, then calls selectStorage(0). If none matches, nothing
                    // changes.
                    storages.find { it.path.contains(mntPath) }?.let {
                        it.storage.finish()
                        storages.remove(it)
                        selectStorage(0)
                    }
                }
                // Every handled action, mount or not, is rebroadcast locally on mount_filter with
                // is_mounted.
                LocalBroadcastManager.getInstance(this@MainActivity.applicationContext).sendBroadcast(Intent("mount_filter").apply {
                    putExtra("is_mounted", isMount)
                })
            }
        }
    }
}
