package app.settings

import app.preferences.AppPreferences
import net.sysalin.smartlearning.ui.settings.SettingsActivity
import rx.android.AndroidSchedulers
import rx.kotlin.addTo
import rx.schedulers.Schedulers

class LogoutAction(
    private val settingsActivity: SettingsActivity
) : () -> Unit {
    /**
     * Loading is shown first, and SettingsResultHandler hides it on every result.
     */
    override fun invoke() {
        val viewModel = settingsActivity.viewModel
        viewModel.showLoading()
        // The network call runs on the IO scheduler and results return on the main thread, because
        // the handler writes LiveData values.
        viewModel.repository.logout(
            hashMapOf(
                Pair("acc_key", AppPreferences.instance.accKey)
            )
        )
            .subscribeOn(Schedulers.IO)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SettingsResultHandler(viewModel)).addTo(viewModel.disposables)
    }
}
