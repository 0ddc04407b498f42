/*
 * Shows a confirm dialog for each emitted request failure, and uses the try-again string when the
 * value is null.
 */
package app.home

import androidx.lifecycle.Observer
import app.dialog.ConfirmDialog
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.home.HomeFragment

class RequestFailedObserver<T>(private val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(t: T) {
        var message = t as String?
        if (message == null) {
            message = fragment.getString(R.string.message_request_failed_please_try_again)
        }
        // No confirm action is passed, so closing the dialog leaves the screen as it was.
        ConfirmDialog.create(
            content = message
        ).show(fragment.parentFragmentManager, ConfirmDialog::class.java.simpleName)
    }
}
