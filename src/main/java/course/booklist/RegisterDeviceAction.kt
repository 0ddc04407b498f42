package course.booklist

import app.course.Lecture
import app.preferences.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity

class RegisterDeviceAction(
    private val activity: CourseDetailActivity,
    private val lecture: Lecture
) : () -> Unit {

    override fun invoke() {
        val viewModel = activity.viewModel
        // Ignore the request while another one is still in progress
        if (!viewModel.isLoading()) {
            // Progress stays shown until DeviceRegistrationResultConsumer hides it on Success or
            // Error.
            viewModel.showLoading()
            // The request runs on the io scheduler and the result is handled on the main thread,
            // where the LiveData values are set. Clearing disposables drops the request.
            viewModel.deviceRepository
                .registerMyDevice(
                    mapOf(
                        "acc_key" to AppPreferences.accKey,
                        "model_nm" to AppPreferences.deviceModel,
                        "playerid" to AppPreferences.playerId
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeviceRegistrationResultConsumer(viewModel, this.lecture))
                .addTo(viewModel.disposables)
        }
    }

}
