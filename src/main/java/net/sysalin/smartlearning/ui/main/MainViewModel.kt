/*
 * Holds the main screen's shared state and one-shot events, and runs auto login. autoLogin reads
 * the saved token from snsRepository. With no access token it only raises naverLoginEvent.
 * Otherwise buildAutoLoginParams merges the token with the stored keys, and performAutoLogin sends
 * the map through gongRepository. Success stores the returned keys and versions in AppPreferences
 * and emits loginSuccessEvent. An error wipes the stored credentials and emits invalidStateEvent.
 * Both outcomes set SysaLinApp.instance.isLoggedIn.
 */
package net.sysalin.smartlearning.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.SocialProvider
import repository.AccountRepository
import repository.Repository
import app.event.SingleEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.course.CourseInfo
import app.course.TokenInfo
import com.kakao.sdk.user.model.AccessTokenInfo
import main.KakaoLoginHandler
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.data.model.LoginResponse
import net.sysalin.smartlearning.ui.base.DisposableViewModel
import app.result.Result
import app.preferences.AppPreferences

class MainViewModel(private val gongRepository: Repository, internal val snsRepository: AccountRepository) :
    DisposableViewModel() {

    var positionState: Pair<Int, Float> = Pair(0, 0f)
    var previousPositionState: Pair<Int, Float> = Pair(0, 0f)

    /**
     * Only naverLoginEvent, logoutEvent, loginSuccessEvent, invalidStateEvent and
     * forceUpdateRequired are set in this class; the other events are public MutableLiveData that
     * callers set and observe directly.
     */
    val initEvent = MutableLiveData<SingleEvent<Boolean>>()

    val logoutEvent = MutableLiveData<SingleEvent<Boolean>>()

    val errorEvent = MutableLiveData<SingleEvent<Boolean>>()

    val networkErrorEvent = MutableLiveData<SingleEvent<Boolean>>()

    val updateEvent = MutableLiveData<SingleEvent<Boolean>>()

    val forceUpdateEvent = MutableLiveData<SingleEvent<Boolean>>()

    val loadingEvent = MutableLiveData<SingleEvent<Boolean>>()

    val dialogEvent = MutableLiveData<SingleEvent<Boolean>>()

    val userLiveData = MutableLiveData<CourseInfo>()

    /**
     * Private and exposed only as the read-only loginSuccessEvent, so only performAutoLogin can
     * raise a login success.
     */
    private var mutableLoginSuccessEvent = MutableLiveData<SingleEvent<Boolean>>()
    val loginSuccessEvent: LiveData<SingleEvent<Boolean>> = mutableLoginSuccessEvent

    val invalidStateEvent = MutableLiveData<SingleEvent<Boolean>>()

    val naverLoginEvent = MutableLiveData<SingleEvent<Boolean>>()

    /** The notices screen's result; the home tab re-checks its new-post dot on it. */
    val refreshEvent get() = updateEvent

    val moveToFreeLectureEvent = MutableLiveData<SingleEvent<Boolean>>()

    val moveToLibraryEvent = MutableLiveData<SingleEvent<Boolean>>()

    val forceUpdateRequired = MutableLiveData<SingleEvent<Boolean>>()

    /**
     * Always returns the four base keys. A non-null tokenInfo adds mem_gbn and five token fields
     * copied as given, while a null one leaves the map at those four keys.
     */
    fun buildAutoLoginParams(tokenInfo: TokenInfo?): HashMap<String, String> {
        val params = hashMapOf(
                "enc_info" to AppPreferences.encInfo,
                "acc_key" to AppPreferences.accKey,
                "app_key" to "YOUR_APP_KEY",
                "push_id" to ""
        )

        tokenInfo?.let {
            // The stored loginCode is compared with each SocialProvider key; when none matches,
            // INVALID's key is sent as mem_gbn instead of the call failing.
            val provider = SocialProvider.values().find { provider -> provider.key == AppPreferences.loginCode }
                    ?: SocialProvider.INVALID
            params["mem_gbn"] = provider.key
            params["token_type"] = it.tokenType
            params["access_token"] = it.accessToken
            params["refresh_token"] = it.refreshToken
            params["expires_in"] = it.expiresIn
            params["refresh_token_expires_in"] = it.refreshTokenExpiresIn
        }
        return params
    }

    fun autoLogin() {
        // No saved access token means no request is sent; only naverLoginEvent is raised.
        if (snsRepository.getAccessToken().isEmpty()) {
            this.naverLoginEvent.value = SingleEvent(true)
        } else {
            // refreshTokenExpiresIn is not read from snsRepository but passed as a fixed empty
            // string.
            val tokenInfo = TokenInfo(
                    tokenType = snsRepository.getTokenType(),
                    accessToken = snsRepository.getAccessToken(),
                    refreshToken = snsRepository.getRefreshToken(),
                    expiresIn = snsRepository.getExpiresIn(),
                    refreshTokenExpiresIn = ""
            )
            val params = buildAutoLoginParams(tokenInfo)
            performAutoLogin(params)
        }
    }

    fun setUserInfo(courseInfo: CourseInfo) {
        userLiveData.value = courseInfo
    }

    /** The Kakao token check of a saved Kakao session, then its auto login. */
    fun onKakaoTokenInfo(tokenInfo: AccessTokenInfo?, error: Throwable?) = KakaoLoginHandler(this)(tokenInfo, error)

    fun requestLogout() {
        logoutEvent.value = SingleEvent(true)
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread, which the
     * LiveData value assignments below need. The subscription is added to the disposables of
     * DisposableViewModel. A result that is neither Success nor Error changes nothing.
     */
    fun performAutoLogin(params: HashMap<String, String>) {
        gongRepository
                .autoLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (result is Result.Success) {
                        val response = result.data as LoginResponse
                        AppPreferences.accKey = response.accKey
                        AppPreferences.encInfo = response.encInfo
                        // A recommendedVersion that does not parse as an Int is stored as 0
                        // instead of throwing inside the subscriber.
                        AppPreferences.newestVersion = try {
                            response.recommendedVersion.toInt()
                        } catch (e: Exception) {
                            0
                        }
                        SysaLinApp.instance.isLoggedIn = true
                        // Login success is emitted before the update check, so observers get both
                        // events when an update is forced.
                        mutableLoginSuccessEvent.value = SingleEvent(true)
                        // Only an updateVersion above 14 forces an update: "15" raises
                        // forceUpdateRequired, "14" does not, and an unparsable value counts as 0
                        // and never does.
                        if (14 < try {
                                    response.updateVersion.toInt()
                                } catch (e: Exception) {
                                    0
                                }) {
                            forceUpdateRequired.value = SingleEvent(true)
                        }
                    } else if (result is Result.Error) {
                        // reqKey, accKey, encInfo, userId and loginCode are all cleared and
                        // isLoggedIn set false before invalidStateEvent fires, so its observers
                        // see a logged-out state.
                        AppPreferences.reqKey = ""
                        AppPreferences.accKey = ""
                        AppPreferences.encInfo = ""
                        AppPreferences.userId = ""
                        AppPreferences.loginCode = ""
                        SysaLinApp.instance.isLoggedIn = false
                        invalidStateEvent.value = SingleEvent(true)
                    }
                }.addTo(disposables)
    }
}
