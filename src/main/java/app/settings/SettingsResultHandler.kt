/*
 * Handles the logout Result. Loading is hidden on every outcome. Success, NoticeError or TextError
 * log out locally through SettingViewModel.logout, while any other error only raises errorEvent.
 */
package app.settings

import app.result.NoticeError
import app.result.Result
import app.result.TextError
import app.event.SingleEvent
import net.sysalin.smartlearning.ui.settings.SettingViewModel
import io.reactivex.functions.Consumer

class SettingsResultHandler<T>(
    private val viewModel: SettingViewModel
) : Consumer<T> {
    override fun accept(result: T) {
        result.let {
            viewModel.hideLoading()
            if (it is Result.Success<*>) {
                SettingViewModel.logout(viewModel)
            } else if (it is Result.Error<*>) {
                // These two error types still clear the local session, so the user is logged out
                // even when the server reports one of them.
                if (it.errorEntity is NoticeError || it.errorEntity is TextError) {
                    SettingViewModel.logout(viewModel)
                } else {
                    viewModel.errorEvent.value = SingleEvent(true)
                }
            }
        }
    }
}
