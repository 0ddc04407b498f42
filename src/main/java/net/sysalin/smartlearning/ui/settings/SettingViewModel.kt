/*
 * Backs a settings screen with one-shot events and with values read from AppPreferences. The init
 * block reads preferences once, when the model is built, so platformTag, currentLanguage,
 * registerDevice and pushEnabled do not follow later changes. logout, called with a model, raises
 * login events on that model, wipes the stored credentials, and starts clearing the notification
 * history in the background.
 */
package net.sysalin.smartlearning.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import repository.Repository
import app.event.SingleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.ExamDomain
import app.model.SocialProvider
import net.sysalin.smartlearning.ui.base.DisposableViewModel
import app.preferences.AppPreferences
import app.settings.ClearNotifyHistoryCoroutine

class SettingViewModel(
    internal val repository: Repository
) : DisposableViewModel() {

    private val _clearEvent = MutableLiveData<SingleEvent<Boolean>>()

    private val _loginEvent = MutableLiveData<SingleEvent<Boolean>>()
    val loginEvent: LiveData<SingleEvent<Boolean>> get() = _loginEvent

    private val _naverLoginEvent = MutableLiveData<SingleEvent<Boolean>>()
    val naverLoginEvent: LiveData<SingleEvent<Boolean>> get() = _naverLoginEvent

    private val _kakaoLoginEvent = MutableLiveData<SingleEvent<Boolean>>()
    val kakaoLoginEvent: LiveData<SingleEvent<Boolean>> get() = _kakaoLoginEvent

    private val _errorEvent = MutableLiveData<SingleEvent<Boolean>>()
    val errorEvent: MutableLiveData<SingleEvent<Boolean>> get() = _errorEvent

    private val _notificationEvent = MutableLiveData<SingleEvent<Boolean>>()
    val notificationEvent: MutableLiveData<SingleEvent<Boolean>> get() = _notificationEvent

    private val _pushEvent = MutableLiveData<SingleEvent<Boolean>>()
    val pushEvent: MutableLiveData<SingleEvent<Boolean>> get() = _pushEvent

    private val _autoLoginEvent = MutableLiveData<SingleEvent<Boolean>>()
    val autoLoginEvent: MutableLiveData<SingleEvent<Boolean>> get() = _autoLoginEvent

    private val _logoutEvent = MutableLiveData<SingleEvent<Boolean>>()
    val logoutEvent: MutableLiveData<SingleEvent<Boolean>> get() = _logoutEvent

    private val _resetEvent = MutableLiveData<SingleEvent<Boolean>>()
    val resetEvent: MutableLiveData<SingleEvent<Boolean>> get() = _resetEvent

    private val _toastEvent = MutableLiveData<SingleEvent<Boolean>>()
    val toastEvent: MutableLiveData<SingleEvent<Boolean>> get() = _toastEvent

    private val _loadingEvent = MutableLiveData<Boolean>()
    val loadingEvent: MutableLiveData<Boolean> get() = _loadingEvent

    private val _dialogEvent = MutableLiveData<SingleEvent<Boolean>>()
    val dialogEvent: MutableLiveData<SingleEvent<Boolean>> get() = _dialogEvent

    private val _withdrawEvent = MutableLiveData<SingleEvent<Boolean>>()
    val withdrawEvent: MutableLiveData<SingleEvent<Boolean>> get() = _withdrawEvent

    val clearEvent: MutableLiveData<SingleEvent<Boolean>> get() = _clearEvent

    val platformTag: String

    val registerDevice: String

    val pushEnabled: MutableLiveData<Boolean>

    val currentLanguage: MutableLiveData<String>

    init {
        val appPreferences = AppPreferences
        val loginCode = appPreferences.loginCode
        // A login code that matches no SocialProvider key falls back to INVALID, so the prefix is
        // always taken from some provider.
        val socialProvider =
            SocialProvider.values().firstOrNull { it.key == loginCode }
                ?: SocialProvider.INVALID
        // login provider prefix followed by the user id
        platformTag = socialProvider.prefix + appPreferences.userId

        val domainType: String = appPreferences.domainType
        // If no ExamDomain code equals the stored domain type, the language shown is an empty
        // string.
        val examDomain: ExamDomain? = ExamDomain.values().firstOrNull { it.code == domainType }
        currentLanguage = MutableLiveData(examDomain?.label ?: "")

        registerDevice = AppPreferences.preferences.getString("register_device", "") ?: ""

        pushEnabled = MutableLiveData(appPreferences.isWifiOnly)
    }

    companion object {

        /**
         * JvmStatic lets Java callers invoke logout on the class, and it acts on whichever model
         * is passed in.
         */
        @JvmStatic
        fun logout(model: SettingViewModel) {
            val appPreferences = AppPreferences
            val loginCode = appPreferences.loginCode
            val socialProvider =
                SocialProvider.values().firstOrNull { it.key == loginCode }
                    ?: SocialProvider.INVALID


            // Only NAVER and KAKAO logins get their own provider event, and every provider,
            // matched or not, then gets loginEvent.
            when (socialProvider) {
                SocialProvider.NAVER -> model._naverLoginEvent.value = SingleEvent(true)
                SocialProvider.KAKAO -> model._kakaoLoginEvent.value = SingleEvent(true)
                else -> {}
            }
            // Events are set before the credentials are cleared. setValue must run on the main
            // thread and notifies active observers at once, so those observers still see the old
            // preference values.
            model._loginEvent.value = SingleEvent(true)
            // The notify list view models read accKey on each fetch, so requests made after this
            // point send the cleared key.
            appPreferences.reqKey = ""
            appPreferences.accKey = ""
            appPreferences.encInfo = ""
            appPreferences.userId = ""
            appPreferences.loginCode = ""

            // This scope is created here and never stored, so the clearing job is not cancelled
            // with the view model, and logout returns without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                ClearNotifyHistoryCoroutine(model)()
            }
        }
    }
}
