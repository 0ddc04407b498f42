/*
 * Opens the system app-details screen for this app, packaged as a no-argument callback a dialog
 * can run.
 */
package app.preferences

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity

class OpenSettingsAction(private val activity: AppCompatActivity) : () -> Unit {

    override fun invoke() {
        val intent = Intent()

        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package:" URI tells the settings screen which app to show.
        intent.data = Uri.fromParts("package", activity.packageName, null)

        // Request code 5 is what the activity's onActivityResult receives on return.
        activity.startActivityForResult(intent, 5)
    }

}
