/*
 * Reacts to a Boolean observed value by setting the brightness switch button's selected state,
 * storing the value under "brightness_gesture", then asking PlayerGestureActivity to refresh its
 * combined gesture state.
 */
package ui.player.settings

import android.view.View
import android.widget.ImageButton
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.event.ViewIds
import app.preferences.AppPreferences
import net.sysalin.smartlearning.ui.settings.display.PlayerGestureActivity

class BrightnessGestureObserver(val activity: PlayerGestureActivity) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val isBrightnessGestureEnabled = value as Boolean
        val button = activity.findViewById<View>(ViewIds.switch_brightness) as ImageButton
        button.isSelected = isBrightnessGestureEnabled
        AppPreferences.preferences.edit {
            putBoolean("brightness_gesture", isBrightnessGestureEnabled)
        }
        // Runs last, so the button and the stored preference already hold the new value when the
        // combined state is refreshed.
        PlayerGestureActivity.updateGestureAllState(activity)
    }
}
