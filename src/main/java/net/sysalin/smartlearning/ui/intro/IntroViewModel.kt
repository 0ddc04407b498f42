/*
 * Runs the intro login flow and reports each outcome through LiveData events for the activity to
 * observe. requestInit sends app and device details, saves the returned reqKey, and then either
 * asks for an update or routes to domain selection. tryAutoLogin builds parameters from the saved
 * account and the SNS token, and requestAutoLogin keeps the reply in loginResponse before the same
 * update check runs. applyLoginResponse reads that shared loginResponse, so it only logs in after
 * a successful auto-login. Without a response it falls back to domain selection. Server calls run
 * on the io scheduler, deliver their results on the main thread, and are added to disposables.
 */
package net.sysalin.smartlearning.ui.intro

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.course.TokenInfo
import app.event.SingleEvent
import app.model.SocialProvider
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.data.model.LoginResponse
import net.sysalin.smartlearning.ui.base.DisposableViewModel
import app.preferences.AppPreferences
import repository.AccountRepository
import repository.Repository
import app.result.Result
import io.reactivex.rxkotlin.addTo

class IntroViewModel(
    private val gongRepository: Repository,
    internal val snsRepository: AccountRepository
) : DisposableViewModel() {
    /**
     * Records which flow the update prompt interrupted, so the flow can pick up where it stopped
     * once the prompt is done.
     */
    enum class LoginStep {
        INIT,
        AUTO_LOGIN
    }

    var navigateToDomainEvent = MutableLiveData<SingleEvent<Boolean>>()
        private set

    var loginSuccessEvent = MutableLiveData<SingleEvent<Boolean>>()
        private set

    var emptyAccountEvent = MutableLiveData<SingleEvent<Boolean>>()
        private set

    /**
     * Holds the last successful auto-login reply until applyLoginResponse saves it, which may
     * happen only after the update prompt.
     */
    val loginResponse = MutableLiveData<LoginResponse>()

    var loginStepEvent = MutableLiveData<SingleEvent<LoginStep>>()
        private set

    /**
     * Saves the account keys and newest version, marks the app logged in and emits
     * loginSuccessEvent; with no held response it goes to domain selection instead.
     */
    fun applyLoginResponse() {
        loginResponse.value?.let { response ->
            AppPreferences.instance.apply {
                accKey = response.accKey
                encInfo = response.encInfo
                // A version that is not an integer, such as "1.2", throws and is stored as 0.
                newestVersion = try { response.recommendedVersion.toInt() } catch (e: Exception) { 0 }
            }
            SysaLinApp.instance.isLoggedIn = true
            loginSuccessEvent.value = SingleEvent(true)
        } ?: run {
            navigateToDomainSelect()
        }
    }

    fun buildLoginParams(snsToken: TokenInfo?): HashMap<String, String> {
        val appPref = AppPreferences.instance
        val encInfo = appPref.encInfo
        val accKey = appPref.accKey
        // A login code that matches no SocialProvider key sends INVALID's key.
        val loginProvider = appPref.loginCode.let { memGbn ->
            SocialProvider.values().firstOrNull { it.key == memGbn }
        } ?: SocialProvider.INVALID

        return hashMapOf(
            "enc_info" to encInfo,
            "acc_key" to accKey,
            "app_key" to "YOUR_APP_KEY",
            "push_id" to "",
            "mem_gbn" to loginProvider.key
        ).apply {
            // The token fields are added only when a token is given; otherwise just the five base
            // entries are sent.
            snsToken?.let { token ->
                put("token_type", token.tokenType)
                put("access_token", token.accessToken)
                put("refresh_token", token.refreshToken)
                put("expires_in", token.expiresIn)
                put("refresh_token_expires_in", token.refreshTokenExpiresIn)
            }
        }
    }

    fun tryAutoLogin() {
        // An empty access token means there is no linked account, so no server call is made.
        if (snsRepository.getAccessToken().isEmpty()) {
            emptyAccountEvent.value = SingleEvent(true)
        } else {
            requestAutoLogin(buildLoginParams(snsRepository.run {
                // refresh_token_expires_in is sent as an empty string here.
                TokenInfo(
                    getTokenType(),
                    getAccessToken(),
                    getRefreshToken(),
                    getExpiresIn(),
                    ""
                )
            }))
        }
    }

    /**
     * True only when all six saved values are non-empty; a null reqKey from preferences counts as
     * empty.
     */
    fun hasSavedSession(): Boolean {
        return AppPreferences.instance.run {
            // reqKey is read straight from the shared preferences, with "" as the default.
            val reqKey = AppPreferences.preferences.getString("req_key", "") ?: ""

            reqKey.isNotEmpty() &&
            accKey.isNotEmpty() &&
            encInfo.isNotEmpty() &&
            domainType.isNotEmpty() &&
            loginCode.isNotEmpty() &&
            userId.isNotEmpty()
        }
    }

    fun navigateToDomainSelect() {
        navigateToDomainEvent.value = SingleEvent(true)
    }

    fun requestAutoLogin(params: HashMap<String, String>) {
        gongRepository.autoLogin(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        result.data.apply {
                            // Set before the update check so that applyLoginResponse still finds
                            // the reply if the prompt delays it.
                            loginResponse.value = this
                            requireUpdateOrElse(
                                try { updateVersion.toInt() } catch (e: Exception) { 0 },
                                LoginStep.AUTO_LOGIN
                            ) { applyLoginResponse() }
                        }
                    }
                    is Result.Error -> {
                        // A failed auto-login sends the user to pick a domain and clears the
                        // logged-in flag.
                        navigateToDomainSelect()
                        SysaLinApp.instance.isLoggedIn = false
                    }
                }
            }
            .addTo(disposables)
    }

    fun requestInit() {
        gongRepository.init(hashMapOf(
            "app_key" to "YOUR_APP_KEY",
            "os_nm" to "Android",
            "os_ver" to Build.VERSION.SDK_INT.toString(),
            "app_ver" to "1.1.2",
            "playerid" to AppPreferences.instance.playerId,
            "model_nm" to Build.MODEL
        ))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        result.data.apply {
                            // reqKey is saved whatever the update check decides, so
                            // hasSavedSession can see it on a later launch.
                            AppPreferences.instance.reqKey = reqKey
                            requireUpdateOrElse(
                                try { updateVersion.toInt() } catch (e: Exception) { 0 },
                                LoginStep.INIT
                            ) { navigateToDomainSelect() }
                        }
                    }
                    is Result.Error -> {
                        // A failed init hides the loading indicator and still moves on to domain
                        // selection.
                        hideLoading()
                        navigateToDomainSelect()
                    }
                }
            }
            .addTo(disposables)
    }

    // A server version above 14 asks the user to update before going on
    private fun requireUpdateOrElse(serverVersion: Int, step: LoginStep, onNoUpdate: () -> Unit) {
        // For example, updateVersion "15" gives 15 and emits the step, while "14" or an
        // unparseable value gives 14 or 0 and runs onNoUpdate.
        if (14 < serverVersion) {
            loginStepEvent.value = SingleEvent(step)
        } else {
            onNoUpdate()
        }
    }
}
