/*
 * Mirrors a Boolean observed value onto the background-play ImageButton's selected state and saves
 * it under the "background_play" preference key, so the switch and the stored setting change
 * together.
 */
package ui.player.settings

import android.view.View
import android.widget.ImageButton
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.event.ViewIds
import app.preferences.AppPreferences
import net.sysalin.smartlearning.ui.settings.display.PlayerSettingsActivity

class BackgroundPlayObserver(val activity: PlayerSettingsActivity) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The cast throws if the emitted value is null or not a Boolean.
        val isBackgroundPlay = value as Boolean
        val button = activity.findViewById<View>(ViewIds.switch_background_play) as ImageButton
        button.isSelected = isBackgroundPlay
        AppPreferences.preferences.edit {
            putBoolean("background_play", isBackgroundPlay)
        }
    }
}
