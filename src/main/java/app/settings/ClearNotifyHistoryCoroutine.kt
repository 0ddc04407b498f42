/*
 * A suspend callable that clears the settings repository's cache through the given view model.
 */
package app.settings

import net.sysalin.smartlearning.ui.settings.SettingViewModel

class ClearNotifyHistoryCoroutine(
    private val viewModel: SettingViewModel
) {
    suspend operator fun invoke() {
        viewModel.repository.clearCache()
    }
}
