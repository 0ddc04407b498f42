package course.booklist

import app.event.SingleEvent as Event
import net.sysalin.smartlearning.data.model.DeviceResponse

class DeviceRegisteredHandler(
    private val registrationHandler: DeviceRegistrationResultConsumer<*>,
) : (DeviceResponse) -> Unit {

    /**
     * deviceResponse is not read; every reload after registration posts the lecture to
     * mutableAddComplete, which starts its download and tells of the registration.
     */
    override fun invoke(deviceResponse: DeviceResponse) {
        registrationHandler.viewModel
            .mutableAddComplete
            .value = Event(registrationHandler.lecture)
    }

}
