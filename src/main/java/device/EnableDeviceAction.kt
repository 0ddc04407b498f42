/*
 * Passes the entered string to the view model's verifyPasswordAndProceed with the flag true.
 */
package device

import net.sysalin.smartlearning.ui.settings.device.MyDeviceActivity

class EnableDeviceAction(private val activity: MyDeviceActivity) : (String) -> Unit {
    override fun invoke(p: String) {
        activity.viewModel.verifyPasswordAndProceed(p, true)
    }
}
