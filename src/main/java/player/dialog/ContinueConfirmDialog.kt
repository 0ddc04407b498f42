/*
 * Asks the user whether to continue or start over, showing a message taken from the
 * "continue_dialog_content" argument. The message is read in onCreate, before onCreateView puts it
 * in tvContent. tvContinue runs onCancelAction and tvInit runs onInitAction, each then dismissing.
 * A Back-key cancel also runs onCancelAction, so callers get the same outcome from that button and
 * from cancelling.
 */
package player.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import net.sysalin.smartlearning.android.R

class ContinueConfirmDialog : DialogFragment() {
    /**
     * Stays empty when no argument is given.
     */
    private var content: String = ""
    /**
     * The callbacks are plain properties rather than arguments, so the caller sets them on the
     * instance it shows.
     */
    var onInitAction: (() -> Unit)? = null
    var onCancelAction: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout at the beginning of the method
        val view: View = inflater.inflate(R.layout.dialog_continue, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.background_dialog)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // Outside touches are ignored, but the dialog stays cancelable by Back, which leads to
        // onCancel.
        dialog?.setCanceledOnTouchOutside(false)

        val tv_content: TextView = view.findViewById(R.id.tvContent)
        tv_content.setText(content)

        view.findViewById<TextView>(R.id.tvContinue).setOnClickListener(View.OnClickListener {
            if(onCancelAction !== null){
                onCancelAction!!()
            }
            dismiss()
        })

        view.findViewById<TextView>(R.id.tvInit).setOnClickListener(View.OnClickListener {
            if(onInitAction !== null){
                onInitAction!!()
            }
            dismiss()
        })

        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs before super, so cancelling behaves like pressing tvContinue.
        if(onCancelAction !== null){
            onCancelAction!!()
        }
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            content = it.getString("continue_dialog_content", "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
