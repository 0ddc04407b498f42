/*
 * Syncs the play/pause switch button with a Boolean observed value, stores it under the
 * "double_tab_gesture" key, then has PlayerGestureActivity recompute its combined gesture state.
 */
package ui.player.settings

import android.view.View
import android.widget.ImageButton
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.event.ViewIds
import app.preferences.AppPreferences
import net.sysalin.smartlearning.ui.settings.display.PlayerGestureActivity

class DoubleTapGestureObserver(val activity: PlayerGestureActivity) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        val isDoubleTapGestureEnabled = value as Boolean
        val button = activity.findViewById<View>(ViewIds.switch_play_pause) as ImageButton
        button.isSelected = isDoubleTapGestureEnabled
        AppPreferences.preferences.edit {
            putBoolean("double_tab_gesture", isDoubleTapGestureEnabled)
        }
        // Called after the button and preference edits, so both already hold the new value when it
        // runs.
        PlayerGestureActivity.updateGestureAllState(activity)
    }
}
