/*
 * Hosts one message dialog, built once in onCreate, whose OK is the only way to close this
 * activity.
 */
package app.player.bratetix

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.widget.MessageDialogFragment
import net.sysalin.smartlearning.android.R

/** Shown when the player finds a screen-recording app running: says so and closes with OK. */
class ScreenCaptureActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the dialog, so building it again would
        // show a second one.
        if (savedInstanceState == null) {
            val titleText = getString(R.string.error_title)
            val message = getString(R.string.screen_capture_detected)
            MessageDialogFragment().apply {
                title = titleText
                setMessage(message)
                setOkListener { finish() }
                isCancelable = false
            }.show(supportFragmentManager, "MessageDialog")
        }
    }
}
