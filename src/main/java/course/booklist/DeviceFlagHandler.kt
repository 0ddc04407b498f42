package course.booklist

import app.course.Lecture
import app.event.SingleEvent as Event
import app.model.DeviceStatus
import net.sysalin.smartlearning.data.model.DeviceResponse
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailViewModel

class DeviceFlagHandler(
    private val viewModel: CourseDetailViewModel,
    private val lecture: Lecture,
) : (DeviceResponse) -> Unit {

    override fun invoke(deviceResponse: DeviceResponse) {
        // Each known status posts a different one-shot Event, so an observer acts on it once.
        // Another device registered: offer the device screen; this one: download; none yet:
        // offer to register this one.
        val status = DeviceStatus.fromCode(deviceResponse.deviceFlag)
        when (status) {
            DeviceStatus.CHANGEABLE_DEVICE -> {
                viewModel.mutableNavigation.value = Event(lecture)
            }
            DeviceStatus.MATCHING_DEVICE -> {
                viewModel.mutableAddComplete.value = Event(lecture)
            }
            DeviceStatus.REGISTRABLE_DEVICE -> {
                viewModel.mutableRemoveConfirm.value = Event(lecture)
            }
            else -> {
                viewModel.mutableSelectedLecture.value = lecture
            }
        }
    }

}
