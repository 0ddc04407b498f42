/*
 * Shows an informational dialog that inflates the same layout as the audio delay dialog, but wires
 * only the close text, so the layout's other controls get no handlers here. The close text, the
 * Back key and a touch outside all dismiss it. onStart sets the width from the orientation and
 * lets the height wrap its content.
 */
package player.dialog

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.event.ViewIds
import net.sysalin.smartlearning.android.R

class AudioSyncInfoDialog : DialogFragment() {
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The title bar is removed before the view is returned.
		requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
		requireDialog().window?.setBackgroundDrawableResource(R.drawable.background_dialog)
		return inflater.inflate(R.layout.dialog_audo_sync, container, false)
	}

    override fun onDestroyView() {
        super.onDestroyView()
    }

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		requireView().findViewById<TextView>(ViewIds.text_close_button).setOnClickListener {
			dismiss()
		}
	}

	override fun onResume() {
		super.onResume()
		// Back is consumed and dismisses the dialog, and other keys are left to default handling.
		requireDialog().setOnKeyListener { _, keyCode, _ ->
			when (keyCode) {
				KeyEvent.KEYCODE_BACK -> {
					dismiss()
					true
				}
				else -> {
					false
				}
			}
		}
	}

	override fun onStart() {
		super.onStart()

		val orientation = resources.configuration.orientation
		val dialogWidth: Int
		// Landscape takes 40% of screen width, so a 2400 px wide screen gives 960 px, and portrait
		// takes 85%.
		dialogWidth = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			(resources.displayMetrics.widthPixels * 0.4).toInt()
		} else {
			(resources.displayMetrics.widthPixels * 0.85).toInt()
		}
		val height = resources.displayMetrics.heightPixels

		requireDialog().setCancelable(true)
		requireDialog().setCanceledOnTouchOutside(true)
		requireDialog().window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
	}
}
