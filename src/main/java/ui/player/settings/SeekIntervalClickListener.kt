/*
 * On a tap, makes the tapped seek-interval row the selected one, redraws all rows to move the
 * check mark, and saves the interval under "seek_interval".
 */
package ui.player.settings

import android.view.View
import androidx.core.content.edit
import app.preferences.AppPreferences

class SeekIntervalClickListener(
    val viewHolder: SeekIntervalAdapter.SeekIntervalViewHolder,
    val position: Int,
    val interval: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = viewHolder.adapter
        adapter.selectedIndex = position
        adapter.notifyItemRangeChanged(0, SeekIntervalValues.seekIntervals.size)
        AppPreferences.preferences.edit {
            putInt("seek_interval", interval)
        }
    }
}
