/*
 * RecyclerView adapter with one row per VideoDecoderOptions entry, labelled from decoderNames and
 * checked only at selectedIndex. It keeps the parent's Context from onCreateViewHolder so
 * VideoDecoderClickListener, attached on each bind with the row's position and value, can pass it
 * on when a row is tapped.
 */
package ui.player.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds
import net.sysalin.smartlearning.android.R

class VideoDecoderAdapter(var selectedIndex: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onCreateViewHolder, and a tappable row always comes from a created holder; reading it
     * before any holder exists throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    class VideoDecoderViewHolder(
        val adapter: VideoDecoderAdapter,
        val rootView: View
    ) : RecyclerView.ViewHolder(rootView)

    override fun getItemCount(): Int {
        return VideoDecoderOptions.decoderValues.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoDecoderViewHolder
        val value = VideoDecoderOptions.decoderValues[position]
        (viewHolder.rootView.findViewById<View>(ViewIds.image_check) as ImageButton).visibility =
            if (viewHolder.adapter.selectedIndex == position)
                View.VISIBLE else View.INVISIBLE
        (viewHolder.rootView.findViewById<View>(ViewIds.text_video_decoder) as TextView)
            .text = VideoDecoderOptions.decoderNames[position]
        viewHolder.itemView.setOnClickListener(VideoDecoderClickListener(viewHolder, position, value))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_video_decoder_list_item, parent, false)
        return VideoDecoderViewHolder(this, itemView)
    }
}
