/*
 * Mirrors a Boolean observed value onto the volume switch button, saves it under "volume_gesture",
 * then lets PlayerGestureActivity update its combined gesture state.
 */
package ui.player.settings

import android.view.View
import android.widget.ImageButton
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.event.ViewIds
import app.preferences.AppPreferences
import net.sysalin.smartlearning.ui.settings.display.PlayerGestureActivity

class VolumeGestureObserver(val activity: PlayerGestureActivity) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null or non-Boolean value makes this cast throw.
        val isVolumeGestureEnabled = value as Boolean
        val button = activity.findViewById<View>(ViewIds.switch_volume) as ImageButton
        button.isSelected = isVolumeGestureEnabled
        AppPreferences.preferences.edit {
            putBoolean("volume_gesture", isVolumeGestureEnabled)
        }
        PlayerGestureActivity.updateGestureAllState(activity)
    }
}
