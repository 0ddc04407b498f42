/*
 * A two-button dialog that shows a title, body text and confirm/cancel labels, and reports the
 * user's choice through callbacks. newInstance puts the texts in the arguments bundle and stores
 * the callbacks on the instance. onCreate reads the bundle back, and onCreateView inflates the
 * layout, fills in the text and wires the buttons. Either button runs its callback and then
 * dismisses. A cancel that goes through the framework, such as a back press, runs the cancel
 * callback through onCancel.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import net.sysalin.smartlearning.android.R

class ConfirmCancelDialog: DialogFragment() {
    private var title: String? = ""
    private var content: String? = ""
    private var confirmTitle = ""
    private var cancelTitle = ""
    /** Each dialog's own callbacks, not in the arguments bundle. */
    var onConfirmAction: (() -> Unit)? = null
    var onCancelAction: (() -> Unit)? = null

    companion object {
        /**
         * Despite its name, KEY_CONFIRM holds the dialog title; the confirm button label is stored
         * under KEY_CONFIRM_TITLE.
         */
        private const val KEY_CONFIRM = "confirm_cancel_dialog_title"
        private const val KEY_CONTENT = "confirm_cancel_dialog_content"
        private const val KEY_CONFIRM_TITLE = "confirm_cancel_dialog_confirm_title"
        private const val KEY_CANCEL_TITLE = "confirm_cancel_dialog_cancel_title"

        /**
         * newInstance stores omitted labels as "" rather than null, so the empty checks in
         * onCreateView supply the defaults. For example, newInstance(content = "Delete?") shows
         * the common_guide string as the title and the default OK and Cancel labels.
         */
        fun newInstance(title: String = "", content: String, onConfirm: (() -> Unit)? = null, onCancel: (() -> Unit)? = null, confirmTitle: String = "", cancelTitle: String = "") = ConfirmCancelDialog().apply {
            onConfirmAction = onConfirm
            onCancelAction = onCancel
            arguments = Bundle().apply {
                putString(KEY_CONFIRM, title)
                putString(KEY_CONTENT, content)
                putString(KEY_CONFIRM_TITLE, confirmTitle)
                putString(KEY_CANCEL_TITLE, cancelTitle)
            }
        }
    }

    /**
     * The framework calls this on a back press, because touching outside is disabled below; the
     * callback runs before super.onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancelAction?.invoke()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(KEY_CONFIRM)
            content = it.getString(KEY_CONTENT)
            // The resource fallback applies only when a key is absent. Bundles built by
            // newInstance always contain all four keys, though some values may be empty.
            confirmTitle = it.getString(KEY_CONFIRM_TITLE) ?: getString(R.string.common_tv_title_ok)
            cancelTitle = it.getString(KEY_CANCEL_TITLE) ?: getString(R.string.common_tv_title_cancel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_ok_cancel, container, false)

        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        // requestFeature must be called before the dialog's content view is set, which
        // DialogFragment does only after onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)

        val titleTv = view.findViewById<TextView>(R.id.tvTitle)
        val contentTv = view.findViewById<TextView>(R.id.tvContent)
        val okTv  = view.findViewById<TextView>(R.id.tvConfirm)
        val cancelTv = view.findViewById<TextView>(R.id.tvCancel)

        // A null or empty title falls back to the common_guide string, and empty content is shown
        // as blank text.
        titleTv.text = if (title.isNullOrEmpty()) getString(R.string.common_guide) else title
        contentTv.text = if (content.isNullOrEmpty()) "" else content
        okTv.text = if (confirmTitle.isEmpty()) getString(R.string.common_tv_title_ok) else confirmTitle
        cancelTv.text = if (cancelTitle.isEmpty()) getString(R.string.common_tv_title_cancel) else cancelTitle

        // dismiss() does not go through onCancel, so each button invokes its own callback exactly
        // once before closing.
        view.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmAction?.invoke()
            dismiss()
        }

        view.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            onCancelAction?.invoke()
            dismiss()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
