/*
 * Applies a Boolean observed value to the continuous-play switch button's selected state, persists
 * it as "continuous_play", and writes the new value to the debug log.
 */
package ui.player.settings

import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.event.ViewIds
import app.preferences.AppPreferences
import net.sysalin.smartlearning.ui.settings.display.PlayerSettingsActivity

class ContinuousPlayObserver(val activity: PlayerSettingsActivity) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // A null or non-Boolean value makes this cast throw.
        val isContinuousPlay = value as Boolean
        val button = activity.findViewById<View>(ViewIds.switch_continuous_play) as ImageButton
        button.isSelected = isContinuousPlay
        AppPreferences.preferences.edit {
            putBoolean("continuous_play", isContinuousPlay)
        }
        Log.d("TAG", "isContinuousPlay = $isContinuousPlay")
    }
}
