/*
 * Invoking it calls the activity view model's registerMyDevice and takes no input.
 */
package device

import net.sysalin.smartlearning.ui.settings.device.MyDeviceActivity

class UnregisterDeviceAction(private val activity: MyDeviceActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.registerMyDevice()
    }
}
