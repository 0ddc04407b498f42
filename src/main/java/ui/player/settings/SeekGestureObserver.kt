/*
 * Syncs the seek switch button's selected state with a Boolean observed value, saves it under
 * "ff_rw_gesture", then triggers PlayerGestureActivity's combined gesture-state update.
 */
package ui.player.settings

import android.view.View
import android.widget.ImageButton
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.event.ViewIds
import app.preferences.AppPreferences
import net.sysalin.smartlearning.ui.settings.display.PlayerGestureActivity

class SeekGestureObserver(val activity: PlayerGestureActivity) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Throws if the observed value is null or not a Boolean.
        val isSeekGestureEnabled = value as Boolean
        val button = activity.findViewById<View>(ViewIds.switch_seek) as ImageButton
        button.isSelected = isSeekGestureEnabled
        AppPreferences.preferences.edit {
            putBoolean("ff_rw_gesture", isSeekGestureEnabled)
        }
        PlayerGestureActivity.updateGestureAllState(activity)
    }
}
