package course.booklist

import app.event.Event
import net.sysalin.smartlearning.data.model.DeviceResponse

class DeviceRegisteredHandler(
    private val registrationHandler: DeviceRegistrationResultConsumer<*>,
) : (DeviceResponse) -> Unit {

    /**
     * deviceResponse is not read; every reload after registration posts the lecture to
     * mutableAddFailed.
     */
    override fun invoke(deviceResponse: DeviceResponse) {
        registrationHandler.viewModel
            .mutableAddFailed
            .value = Event(registrationHandler.lecture)
    }

}
