/*
 * Handles a device registration result on the Rx stream, updating the course detail view model for
 * success or error.
 */
package course.booklist

import app.course.Lecture
import app.result.Result
import io.reactivex.functions.Consumer
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailViewModel

class DeviceRegistrationResultConsumer<T>(
    val viewModel: CourseDetailViewModel,
    val lecture: Lecture
) : Consumer<T> {
    override fun accept(t: T) {
        // Any other value matches neither branch, so the loading indicator stays shown.
        when (t) {
            is Result.Success<*> -> {
                viewModel.hideLoading()
                viewModel.loadDevice(DeviceRegisteredHandler(this))
            }
            is Result.Error<*> -> {
                viewModel.hideLoading()
                viewModel.mutableErrorMessage.value = t.errorEntity.message
            }
        }
    }

}
