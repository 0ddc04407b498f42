/*
 * Passes the entered string to the view model's verifyPasswordAndProceed with the flag false.
 */
package device

import net.sysalin.smartlearning.ui.settings.device.MyDeviceActivity

class DisableDeviceAction(private val activity: MyDeviceActivity) : (String) -> Unit {
    override fun invoke(p: String) {
        activity.viewModel.verifyPasswordAndProceed(p, false)
    }
}
