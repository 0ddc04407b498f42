/*
 * Handles a tap on a playback-rate row: marks that row as selected, rebinds all rows so only it
 * shows the check mark, and saves its rate under "playback_rate".
 */
package ui.player.settings

import android.util.Log
import android.view.View
import androidx.core.content.edit
import app.preferences.AppPreferences
import settings.PlaybackRateValues

class PlaybackRateClickListener(
    val viewHolder: PlaybackRateAdapter.PlaybackRateViewHolder,
    val position: Int,
    val rate: Float
) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = viewHolder.adapter
        adapter.selectedIndex = position
        // Rebinding the full range clears the check mark from the previously selected row, whose
        // position is not tracked here.
        adapter.notifyItemRangeChanged(0, PlaybackRateValues.playbackRates.size)
        AppPreferences.preferences.edit {
            putFloat("playback_rate", rate)
        }
        Log.e("EEE", ".. ${adapter.selectedIndex}....${rate}..${AppPreferences.playbackRate}")
    }
}
