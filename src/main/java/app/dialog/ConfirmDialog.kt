/*
 * A single-button notice dialog that shows a title and message and runs an optional callback when
 * the user confirms. create puts the texts in the arguments bundle and keeps the callback on the
 * instance. onCreate reads the texts back, and onCreateView fills in the layout. Dismissing by
 * back press runs no callback, because onCancel is not overridden.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import net.sysalin.smartlearning.android.R

class ConfirmDialog: DialogFragment() {
    private var title: String? = ""
    private var content: String? = ""
    /** Each dialog's own callback, not saved in arguments. */
    var onConfirmAction: (() -> Unit)? = null

    companion object {
        private const val KEY_TITLE = "confirm_dialog_title"
        private const val KEY_CONTENT = "confirm_dialog_content"

        /**
         * The defaults give an empty title, which becomes the common_guide string at display time,
         * and an empty body, which is shown as blank.
         */
        fun create(title: String = "", content: String = "", onConfirm: (() -> Unit)? = null) = ConfirmDialog().apply {
            onConfirmAction = onConfirm
            arguments = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_CONTENT, content)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString(KEY_TITLE)
            content = it.getString(KEY_CONTENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_confirm, container, false)
        // With outside touches disabled, the dialog closes only through the confirm button or a
        // back press.
        dialog?.setCanceledOnTouchOutside(false)

        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        // Feature requests must come before the dialog's content view is set, which happens after
        // onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val titleTv = view.findViewById<TextView>(R.id.tvTitle)
        val contentTv = view.findViewById<TextView>(R.id.tvContent)

        titleTv.text = if (title.isNullOrEmpty()) getString(R.string.common_guide) else title
        contentTv.text = if (content.isNullOrEmpty()) "" else content

        // The callback runs first, then the dialog closes.
        view.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            onConfirmAction?.invoke()
            dismiss()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
