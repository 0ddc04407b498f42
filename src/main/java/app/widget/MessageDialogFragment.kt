/*
 * An alert dialog whose title, button text, message and OK callback are set on the fragment before
 * it is shown. onCreateDialog reads them when the dialog is built.
 */
package app.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.sysalin.smartlearning.android.R

/** A message with a title and one button; the button runs the OK listener and closes it. */
class MessageDialogFragment : DialogFragment() {
    var title: String? = null
    var okText: String? = null
    private var message: String = ""
    private var okListener: (() -> Unit)? = null

    fun setMessage(message: String) {
        this.message = message
    }

    fun setOkListener(listener: () -> Unit) {
        okListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(okText ?: getString(R.string.common_tv_title_ok)) { _, _ -> okListener?.invoke() }
            .create()
}
