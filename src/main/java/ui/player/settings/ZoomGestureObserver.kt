/*
 * Sets the zoom switch button's selected state from a Boolean observed value, stores it as
 * "scale_gesture", then has PlayerGestureActivity refresh its combined gesture state.
 */
package ui.player.settings

import android.view.View
import android.widget.ImageButton
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.event.ViewIds
import app.preferences.AppPreferences
import net.sysalin.smartlearning.ui.settings.display.PlayerGestureActivity

class ZoomGestureObserver(val activity: PlayerGestureActivity) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val isScaleGestureEnabled = value as Boolean
        val button = activity.findViewById<View>(ViewIds.switch_zoom) as ImageButton
        button.isSelected = isScaleGestureEnabled
        AppPreferences.preferences.edit {
            putBoolean("scale_gesture", isScaleGestureEnabled)
        }
        // Runs after the button and preference are updated, so both already reflect the new value.
        PlayerGestureActivity.updateGestureAllState(activity)
    }
}
