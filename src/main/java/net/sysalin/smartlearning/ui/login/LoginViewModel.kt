/*
 * Runs the login screen. Text and focus LiveData feed per-field validity mediators, and the login
 * button or a social sign-in token starts a two-step server exchange. Every login path ends in
 * requestLogin: it calls init with device details, then uses the key that InitResponseHandler's
 * callback returns to build the parameters for login, whose result goes to LoginResponseHandler.
 * The Naver profile is checked here, while the Kakao profile goes to LoginResultHandler. Each
 * subscription runs on the io scheduler, delivers on the main thread and is added to the inherited
 * disposables.
 */
package net.sysalin.smartlearning.ui.login

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.course.SnsInfo
import app.course.TokenInfo
import app.event.SingleEvent
import app.login.InitResponseHandler
import app.login.LoginResponseHandler
import app.login.LoginResultHandler
import app.preferences.encryptString
import app.preferences.AppPreferences
import app.result.Result
import app.result.UnauthorizedError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import repository.AccountRepository
import repository.Repository
import net.sysalin.smartlearning.ui.base.DisposableViewModel

/**
 * gongRepository handles init and login. snsRepository supplies social profiles, the stored Naver
 * token and its token fields.
 */
class LoginViewModel(
        private val gongRepository: Repository,
        internal val snsRepository: AccountRepository) : DisposableViewModel() {

    val idInput = MutableLiveData<String>()
    val passwordInput = MutableLiveData<String>()

    val idFocused = MutableLiveData<Boolean>()
    val passwordFocused = MutableLiveData<Boolean>()

    val idEmptyEvent = MutableLiveData<SingleEvent<Boolean>>()
    val passwordEmptyEvent = MutableLiveData<SingleEvent<Boolean>>()

    val loginMessage = MutableLiveData<String>()

    val findIdEvent = MutableLiveData<SingleEvent<Boolean>>()
    val findPasswordEvent = MutableLiveData<SingleEvent<Boolean>>()
    val kakaoLoginEvent = MutableLiveData<SingleEvent<Boolean>>()
    val naverLoginEvent = MutableLiveData<SingleEvent<Boolean>>()

    val errorDescEvent = MutableLiveData<SingleEvent<String>>()
    val autoLoginEvent = MutableLiveData<SingleEvent<Boolean>>()
    val errorMessage = MutableLiveData<String>()

    var emptyTokenEvent = MutableLiveData<SingleEvent<Boolean>>()
    var naverUserInfoFailEvent = MutableLiveData<SingleEvent<Boolean>>()
    var naverUnauthorizedEvent = MutableLiveData<SingleEvent<Boolean>>()
    var loginFailEvent = MutableLiveData<SingleEvent<Boolean>>()

    var sessionExpiredEvent = MutableLiveData<SingleEvent<Boolean>>()

    var signupEvent = MutableLiveData<SingleEvent<Boolean>>()

    fun showSessionExpired() {
        sessionExpiredEvent.value = SingleEvent(true)
    }

    /**
     * The id is checked before the password, so when both are empty only idEmptyEvent fires, and a
     * null value counts as empty. Passing null to requestLogin selects the id/password branch.
     */
    fun onLoginClicked() {
        if (idInput.value.isNullOrEmpty()) {
            idEmptyEvent.value = SingleEvent(true)
        } else if (passwordInput.value.isNullOrEmpty()) {
            passwordEmptyEvent.value = SingleEvent(true)
        } else {
            showLoading()
            requestLogin(null)
        }
    }

    /**
     * The token is sent as "bearer <token>". Loading stays shown on the success path because
     * requestLogin carries the flow on, and every other outcome hides it first.
     */
    fun loadNaverUserInfo(accessToken: String) {
        showLoading()
        snsRepository.getNaverUserInfo("bearer $accessToken")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { result ->
                    when (result) {
                        is Result.Success -> {
                            val user = result.data.response
                            // A missing profile, or one with no name or no email, stops here
                            // without calling the server login.
                            if (user == null || user.name.isNullOrEmpty() || user.email.isNullOrEmpty()) {
                                hideLoading()
                                naverUserInfoFailEvent.value = SingleEvent(true)
                            } else {
                                // The other token fields come from snsRepository rather than from
                                // this response. A null profile id becomes "", and name and email
                                // are already known to be non-empty.
                                requestLogin(SnsInfo(
                                        TokenInfo(
                                                snsRepository.getTokenType(),
                                                accessToken,
                                                snsRepository.getRefreshToken(),
                                                snsRepository.getExpiresIn(),
                                                ""
                                        ),
                                        "naver",
                                        user.id?:"",
                                        user.name,
                                        user.email))
                            }
                        }
                        is Result.Error -> {
                            hideLoading()
                            // An UnauthorizedError is reported through naverUnauthorizedEvent; any
                            // other error shows its own message.
                            if (result.errorEntity is UnauthorizedError) {
                                naverUnauthorizedEvent.value = SingleEvent(true)
                            } else {
                                errorMessage.value = result.errorEntity.message
                            }
                        }
                    }
                }).addTo(disposables)
    }

    /** Kakao's profile for the token of a Kakao sign-in, then the log-in as its member. */
    fun loadKakaoUserInfo(accessToken: String) {
        showLoading()
        snsRepository.getKakaoUserInfo("Bearer $accessToken")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginResultHandler(this, accessToken))
                .addTo(disposables)
    }

    /**
     * An empty stored token raises emptyTokenEvent at once, with no network call and no loading
     * shown.
     */
    fun loginWithStoredToken() {
        val accessToken = snsRepository.getNaverToken()
        if (accessToken.isNotEmpty()) {
            loadNaverUserInfo(accessToken)
        } else {
            // 저장된 네이버 토큰 없음
            emptyTokenEvent.value = SingleEvent(true)
        }
    }

    internal fun requestLogin(snsInfo: SnsInfo?) {
        // os_ver is the SDK integer as text; for example, API level 33 gives "33". playerid is
        // read from AppPreferences each time a login starts.
        gongRepository.init(hashMapOf(
                Pair("app_key", "YOUR_APP_KEY"),
                Pair("os_nm", "Android"),
                Pair("os_ver", Build.VERSION.SDK_INT.toString()),
                Pair("app_ver", "1.1.2"),
                Pair("playerid", AppPreferences.instance.playerId),
                Pair("model_nm", Build.MODEL)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InitResponseHandler(this, {
                    // it is the key handed over by InitResponseHandler. A null key becomes "" both
                    // in req_key and in the value passed to LoginResponseHandler.
                    val params: HashMap<String, String> = hashMapOf(
                            Pair("req_key", it ?: ""),
                            Pair("app_key", "YOUR_APP_KEY"),
                            Pair("app_ver", "1.1.2"),
                            Pair("os_nm", "Android"),
                            Pair("os_ver", Build.VERSION.SDK_INT.toString()),
                            Pair("push_id", ""))
                    // For social sign-in, both mem_id and mem_pwd are the encrypted provider id,
                    // and a null from encryptString is sent as "".
                    if (snsInfo != null) {
                        params["mem_id"] = encryptString(snsInfo.id) ?: ""
                        params["mem_pwd"] = encryptString(snsInfo.id) ?: ""
                        params["mem_gbn"] = snsInfo.memberGbn ?: ""
                        params["token_type"] = snsInfo.tokenInfo?.tokenType ?: ""
                        params["access_token"] = snsInfo.tokenInfo?.accessToken ?: ""
                    } else {
                        // Input is trimmed before encryption, so " abc " is sent as the encrypted
                        // "abc". An unset field, or a null encryption result, is sent as "".
                        params["mem_id"] = idInput.value?.trim()?.let { encryptString(it) } ?: ""
                        params["mem_pwd"] = passwordInput.value?.trim()?.let { encryptString(it) } ?: ""
                        params["mem_gbn"] = "sysalin"
                    }
                    // The handler receives the same key, the full parameter map and snsInfo, which
                    // is null for id/password logins.
                    gongRepository.login(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(LoginResponseHandler(this, it ?: "", params, snsInfo))
                            .addTo(disposables)
                }))
                .addTo(disposables)
    }

    companion object {
        /**
         * Returns true only when the field is focused and its text is non-empty. An unset value
         * counts as unfocused or empty, so text "a" with focus never set gives false.
         */
        private fun isLoginEnabled(viewModel: LoginViewModel, text: LiveData<String>, focused: LiveData<Boolean>): Boolean {
            val isFocused = focused.value ?: false
            val isNonEmpty = !text.value.isNullOrEmpty()
            return isFocused && isNonEmpty
        }
    }

    /**
     * Each call builds a new mediator. A change to either the text or the focus recomputes the
     * result from the current values of both.
     */
    fun observeIdValid(): LiveData<Boolean> {
        val mediatorLiveData = MediatorLiveData<Boolean>()
        mediatorLiveData.addSource(idInput) { mediatorLiveData.value = isLoginEnabled(this, idInput, idFocused) }
        mediatorLiveData.addSource(idFocused) { mediatorLiveData.value = isLoginEnabled(this, idInput, idFocused) }
        return mediatorLiveData
    }

    /**
     * Works the same way as observeIdValid, using the password text and the password focus flag.
     */
    fun observePasswordValid(): LiveData<Boolean> {
        val mediatorLiveData = MediatorLiveData<Boolean>()
        mediatorLiveData.addSource(passwordInput) { mediatorLiveData.value = isLoginEnabled(this, passwordInput, passwordFocused) }
        mediatorLiveData.addSource(passwordFocused) { mediatorLiveData.value = isLoginEnabled(this, passwordInput, passwordFocused) }
        return mediatorLiveData
    }
}
