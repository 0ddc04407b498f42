package app.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import net.sysalin.smartlearning.android.R

/** A message with a title and one button, which runs [setOkListener]'s action and closes. */
class MessageDialogFragment : DialogFragment() {
    var title: String = ""
    var okText: String = ""
    private var message: String = ""
    private var onOk: () -> Unit = {}

    fun setMessage(message: String) {
        this.message = message
    }

    fun setOkListener(listener: () -> Unit) {
        onOk = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.dialog_confirm, container, false)
        view.findViewById<TextView>(R.id.tvTitle).text = title.ifEmpty { getString(R.string.common_guide) }
        view.findViewById<TextView>(R.id.tvContent).text = message
        view.findViewById<TextView>(R.id.tvConfirm).apply {
            if (okText.isNotEmpty()) text = okText
            setOnClickListener {
                onOk()
                dismiss()
            }
        }
        return view
    }
}
