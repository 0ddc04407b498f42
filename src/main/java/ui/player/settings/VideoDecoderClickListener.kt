/*
 * Selects the tapped decoder row, rebinds all rows, stores the row's value under "video_decoder",
 * and then sets the decoder type through Utils using the adapter's saved Context.
 */
package ui.player.settings

import android.view.View
import androidx.core.content.edit
import app.preferences.AppPreferences
import com.bratetix.sdk.media.util.Utils

class VideoDecoderClickListener(
    val viewHolder: VideoDecoderAdapter.VideoDecoderViewHolder,
    val position: Int,
    val value: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = viewHolder.adapter
        adapter.selectedIndex = position
        adapter.notifyItemRangeChanged(0, VideoDecoderOptions.decoderValues.size)
        AppPreferences.preferences.edit {
            putInt("video_decoder", value)
        }
        // Chooses by position, not by value: position 0 picks HW_CODEC and every other position
        // picks SW_CODEC.
        if (position == 0) 
            Utils.setDecoderType(adapter.context, Utils.DecoderType.HW_CODEC)
        else
            Utils.setDecoderType(adapter.context, Utils.DecoderType.SW_CODEC)
    }
}
