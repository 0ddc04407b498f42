/*
 * Marks the tapped render row as selected, redraws every row, saves its value under
 * "video_render", and passes that same value straight to Utils.setRenderType with the adapter's
 * Context.
 */
package ui.player.settings

import android.view.View
import androidx.core.content.edit
import app.preferences.AppPreferences
import com.bratetix.sdk.media.util.Utils

class VideoRenderClickListener(
    val viewHolder: VideoRenderAdapter.VideoRenderViewHolder,
    val position: Int,
    val value: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = viewHolder.adapter
        adapter.selectedIndex = position
        adapter.notifyItemRangeChanged(0, VideoRenderOptions.renderValues.size)
        AppPreferences.preferences.edit {
            putInt("video_render", value)
        }
        Utils.setRenderType(adapter.context, value)
    }
}
