/*
 * Starts logout from the settings screen. It shows loading, sends the stored access key to the
 * repository's logout call on the IO scheduler, and handles the Result on the main thread with
 * SettingsResultHandler.
 */
package app.settings

import app.preferences.AppPreferences
import net.sysalin.smartlearning.ui.settings.SettingsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class LogoutAction(
    private val settingsActivity: SettingsActivity
) : () -> Unit {
    override fun invoke() {
        val viewModel = settingsActivity.viewModel
        viewModel.showLoading()
        viewModel.repository.logout(
            hashMapOf(
                Pair("acc_key", AppPreferences.instance.accKey)
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SettingsResultHandler(viewModel)).addTo(viewModel.disposables)
    }
}
