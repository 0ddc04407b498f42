/*
 * Shows a confirm dialog for each emitted error message. When the value is null, it uses the
 * restart-request string instead, and confirming finishes the host activity through
 * FinishActivityAction.
 */
package app.home

import androidx.lifecycle.Observer
import app.dialog.ConfirmDialog
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.home.HomeFragment

/**
 * fragment is public because FinishActivityAction reaches the activity through it.
 */
class ErrorMessageObserver<T>(val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(t: T) {
        var message = t as String?
        if (message == null) {
            message = fragment.getString(R.string.message_invalid_state_please_re_start_application)
        }
        // The dialog is shown in the fragment's parent manager, tagged with ConfirmDialog's simple
        // class name.
        ConfirmDialog.create(
            content = message,
            onConfirm = FinishActivityAction(this)
        ).show(fragment.parentFragmentManager, ConfirmDialog::class.java.simpleName)
    }
}
