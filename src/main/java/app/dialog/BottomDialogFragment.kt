/*
 * Bottom-anchored dialog with two texts taken from its arguments bundle and two clickable views.
 * onCreate reads the texts, onCreateDialog drops the title bar, onCreateView binds the texts and
 * wires the views to the callbacks, and onResume styles and positions the window. The callbacks
 * are read only at click or cancel time, and either one may stay null.
 */
package app.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.databinding.DetailTextBinding as DialogBottomBinding
import util.dpToPx
import net.sysalin.smartlearning.android.R

class BottomDialogFragment: DialogFragment() {
    var onConfirmClick: (() -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null
    private var title  = ""
    private var content = ""
    /**
     * Runs when the dialog is cancelled but not on dismiss(), so the dismiss in the click handlers
     * does not call onCancelClick a second time.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancelClick?.invoke()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing bundle or key leaves the text empty.
            title = it.getString(BOTTOM_DIALOG_NESSAGE_TITLE) ?: ""
            content = it.getString(BOTTOM_DIALOG_NESSAGE_CONTENT) ?: ""
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This request has to come before any content is set, and the dialog returned by super has
        // no content yet.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogBottomBinding.inflate(inflater, container, false)
        binding.apply {
            this.subtitle = this@BottomDialogFragment.title
            this.title = this@BottomDialogFragment.content
            // subtitleView acts as the confirm button and titleView as the cancel button. Each
            // runs its callback before closing the dialog.
            subtitleView.setOnClickListener {
                onConfirmClick?.invoke()
                dismiss()
            }
            titleView.setOnClickListener {
                onCancelClick?.invoke()
                dismiss()
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        dialog?.apply {
            // Outside taps no longer cancel the dialog, so it closes only through back or the two
            // views.
            setCanceledOnTouchOutside(false)
            window?.apply {
                setBackgroundDrawableResource(R.drawable.background_dialog_bottom)
                setGravity(Gravity.BOTTOM)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                val lp = this.attributes
                // With bottom gravity, y lifts the window 20 dp above the bottom edge. Assigning
                // the attributes back makes the window apply the change.
                lp.y = 20.dpToPx
                this.attributes = lp
            }


        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val BOTTOM_DIALOG_NESSAGE_TITLE = "bottom_dialog_title"
        private const val BOTTOM_DIALOG_NESSAGE_CONTENT = "bottom_dialog_content"
    }
}
