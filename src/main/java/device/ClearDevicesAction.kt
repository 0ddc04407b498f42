/*
 * Invoking it asks the activity's view model to delete the device record.
 */
package device

import net.sysalin.smartlearning.ui.settings.device.MyDeviceActivity

class ClearDevicesAction(private val activity: MyDeviceActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.deleteMyDevice()
    }
}
