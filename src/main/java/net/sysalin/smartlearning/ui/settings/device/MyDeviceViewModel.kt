/*
 * Fetches, registers and deletes the current account's device entry through the repository's Rx
 * streams and publishes the results as LiveData for the activity. Every request method has the
 * same shape. It returns early while loading, sets the loading flag and builds its parameters from
 * AppPreferences. It then subscribes on the io scheduler and observes on the main thread. Both
 * result branches clear the flag and then publish either the data or the error message.
 * verifyPasswordAndProceed leads to registration or deletion, and both of those end by fetching
 * again, so each step must clear loading before calling the next.
 */
package net.sysalin.smartlearning.ui.settings.device

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.SingleEvent
import app.preferences.AppPreferences
import app.result.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.Repository
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.data.model.DeviceResponse
import net.sysalin.smartlearning.ui.base.DisposableViewModel

class MyDeviceViewModel(private val repository: Repository) :
    DisposableViewModel() {
    /**
     * Kotlin runs this block before the property initializers declared below it. fetchMyDevice
     * writes those properties only inside its subscription callback, which the main-thread
     * scheduler delivers after construction has finished.
     */
    init {
        fetchMyDevice()
    }

    private val _deviceResponse = MutableLiveData<DeviceResponse>()
    val deviceResponse: LiveData<DeviceResponse> = _deviceResponse

    private val _registerSuccess = MutableLiveData<SingleEvent<Boolean>>()
    val registerSuccess: LiveData<SingleEvent<Boolean>> = _registerSuccess

    private val _completeDialog = MutableLiveData<SingleEvent<Boolean>>()
    val completeDialog: LiveData<SingleEvent<Boolean>> = _completeDialog

    private val _downloadStop = MutableLiveData<SingleEvent<Boolean>>()
    val downloadStop: MutableLiveData<SingleEvent<Boolean>> = _downloadStop

    private val _unableDialog = MutableLiveData<SingleEvent<Boolean>>()
    val unableDialog: MutableLiveData<SingleEvent<Boolean>> = _unableDialog

    // 요청이 실패하면 오류 메시지를 전달합니다.
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /**
     * A call made while any request is loading is dropped silently, not queued. The query sends
     * the account key, the device model and the player id.
     */
    fun fetchMyDevice() {
        if (this.isLoading()) return

        this.showLoading()

        val params = mapOf(
            "acc_key" to AppPreferences.instance.accKey,
            "model_nm" to AppPreferences.instance.deviceModel,
            "playerid" to AppPreferences.instance.playerId
        )
        // The subscription is added to the inherited disposables, so it is tied to this view
        // model's lifetime. Only the Success and Error results are handled.
        repository.getMyDevice(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                when (result) {
                    is Result.Success -> {
                        this.hideLoading()
                        _deviceResponse.value = result.data
                    }
                    is Result.Error -> {
                        this.hideLoading()
                        _errorMessage.value = result.errorEntity.message
                    }
                }
            })
            .addTo(this.disposables)
    }

    /**
     * On success, this method emits registerSuccess and then fetches again. The comment below
     * explains why the order of those steps matters.
     */
    fun registerMyDevice() {
        if (this.isLoading()) return

        this.showLoading()

        val params = mapOf(
            "acc_key" to AppPreferences.instance.accKey,
            "model_nm" to AppPreferences.instance.deviceModel,
            "playerid" to AppPreferences.instance.playerId
        )
        repository.registerMyDevice(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                when (result) {
                    is Result.Success -> {
                        this.hideLoading()
                        _registerSuccess.value = SingleEvent(true)
                        // hideLoading() has to run before this call, or the isLoading() guard in
                        // fetchMyDevice would return at once and the device info would not be
                        // refreshed after registration.
                        fetchMyDevice()
                    }
                    is Result.Error -> {
                        this.hideLoading()
                        _errorMessage.value = result.errorEntity.message
                    }
                }
            })
            .addTo(this.disposables)
    }

    fun deleteMyDevice() {
        if (this.isLoading()) return

        this.showLoading()

        // The same model value as in fetchMyDevice is sent here under the key "device_nm" instead
        // of "model_nm".
        val params = mapOf(
            "acc_key" to AppPreferences.instance.accKey,
            "device_nm" to AppPreferences.instance.deviceModel,
            "playerid" to AppPreferences.instance.playerId
        )
        repository.deleteDevice(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                when (result) {
                    is Result.Success -> {
                        this.hideLoading()
                        // The activity reacts to this event by stopping DownloadService if it is
                        // running.
                        _completeDialog.value = SingleEvent(true)

                        val application = SysaLinApp.instance
                        val storageManager = application.storageManager
                        // findStorage can return null for either slot, so each finish() call is
                        // skipped when its storage is missing.
                        val bratetixStorage0 = storageManager.findStorage(0)
                        val bratetixStorage1 = storageManager.findStorage(1)

                        // The coroutine runs on viewModelScope and is not awaited. fetchMyDevice
                        // therefore starts while the storages may still be finishing, and the work
                        // is cancelled if the view model is cleared.
                        viewModelScope.launch(Dispatchers.IO) {
                            bratetixStorage0?.finish()
                            bratetixStorage1?.finish()
                        }

                        // 저장 기기 정보를 다시 조회합니다.
                        fetchMyDevice()
                    }
                    is Result.Error -> {
                        this.hideLoading()
                        _errorMessage.value = result.errorEntity.message
                    }
                }
            }).addTo(this.disposables)
    }

    /**
     * The password is sent with the account key as "mem_pwd". If the check succeeds, isRegister =
     * true continues to registration and false continues to deletion. If it fails, only the error
     * message is published and neither action runs.
     */
    fun verifyPasswordAndProceed(password: String, isRegister: Boolean) {
        if (this.isLoading()) return

        this.showLoading()

        val params = mapOf(
            "acc_key" to AppPreferences.instance.accKey,
            "mem_pwd" to password
        )
        repository.checkPassword(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                when (result) {
                    is Result.Success -> {
                        this.hideLoading()
                        if (isRegister) {
                            // Loading is cleared just above, so the isLoading() guard in
                            // registerMyDevice or deleteMyDevice lets the follow-up request start.
                            // The password check and the action it unlocks run as two separate
                            // loading cycles.
                            registerMyDevice()
                        } else {
                            deleteMyDevice()
                        }
                    }
                    is Result.Error -> {
                        this.hideLoading()
                        _errorMessage.value = result.errorEntity.message
                    }
                }
            })
            .addTo(this.disposables)
    }
}
