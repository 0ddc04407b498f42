package app.player.bratetix

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import net.sysalin.smartlearning.player.BratetixPlayerActivity

/**
 * After the rotate button fixed the screen to one orientation (the activity's pendingRequestCode:
 * 1 landscape, 3 portrait), waits until the device is held that way and then hands the
 * orientation back to the sensor, so turning the device rotates the player again.
 */
class OrientationWatcher(private val activity: BratetixPlayerActivity, context: Context, rate: Int) :
    OrientationEventListener(context, rate) {

    override fun onOrientationChanged(degrees: Int) {
        // The listener reports ORIENTATION_UNKNOWN while the device lies flat.
        if (degrees == ORIENTATION_UNKNOWN) return
        // The windows span ±20 degrees around 0 and 180 for portrait and around 90 and 270 for
        // landscape. Angles between them match neither, so nothing happens mid-turn.
        val portrait = degrees < 20 || degrees > 340 || degrees in 160..200
        val landscape = degrees in 70..110 || degrees in 250..290
        val reached = when (activity.pendingRequestCode) {
            1 -> landscape
            3 -> portrait
            else -> false
        }
        if (reached) {
            activity.pendingRequestCode = 0
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            // Watching stops until the listener is enabled again.
            disable()
        }
    }
}
