/*
 * RecyclerView adapter showing one row per VideoRenderOptions entry, labelled from renderNames,
 * with the check mark only at selectedIndex. Context is captured in onCreateViewHolder so
 * VideoRenderClickListener, created on every bind with the row's position and value, can hand it
 * to Utils.setRenderType.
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

class VideoRenderAdapter(var selectedIndex: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigned whenever a holder is created; tapped rows come from created holders, but reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    class VideoRenderViewHolder(
        val adapter: VideoRenderAdapter,
        val rootView: View
    ) : RecyclerView.ViewHolder(rootView)

    override fun getItemCount(): Int {
        return VideoRenderOptions.renderValues.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VideoRenderViewHolder
        val value = VideoRenderOptions.renderValues[position]
        (viewHolder.rootView.findViewById<View>(ViewIds.image_check) as ImageButton).visibility =
            if (viewHolder.adapter.selectedIndex == position)
                View.VISIBLE else View.INVISIBLE
        (viewHolder.rootView.findViewById<View>(ViewIds.text_video_render) as TextView)
            .text = VideoRenderOptions.renderNames[position]
        viewHolder.itemView.setOnClickListener(VideoRenderClickListener(viewHolder, position, value))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_video_render_list_item, parent, false)
        return VideoRenderViewHolder(this, itemView)
    }
}
