package course.booklist

import app.course.Lecture
import app.event.Event
import app.model.DeviceStatus
import net.sysalin.smartlearning.data.model.DeviceResponse
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailViewModel

class DeviceFlagHandler(
    private val viewModel: CourseDetailViewModel,
    private val lecture: Lecture,
) : (DeviceResponse) -> Unit {

    override fun invoke(deviceResponse: DeviceResponse) {
        // Each known status posts a different one-shot Event, so an observer acts on it once.
        val status = DeviceStatus.fromFlag(deviceResponse.deviceFlag)
        when (status) {
            DeviceStatus.REGISTERED_OTHER -> {
                viewModel.mutableNavigation.value = Event(lecture)
            }
            DeviceStatus.REGISTERED_ME -> {
                viewModel.mutableAddComplete.value = Event(true)
            }
            DeviceStatus.REGISTERED_NO_PLAYERID -> {
                viewModel.mutableRemoveConfirm.value = Event(true)
            }
            else -> {
                viewModel.mutableSelectedLecture.value = lecture
            }
        }
    }

}
