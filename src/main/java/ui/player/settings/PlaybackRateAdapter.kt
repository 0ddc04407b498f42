/*
 * RecyclerView adapter that draws one row per entry of PlaybackRateValues.playbackRates. Each bind
 * attaches a fresh PlaybackRateClickListener carrying the row's position and rate; that listener
 * changes selectedIndex and asks the adapter to rebind every row, which moves the check mark.
 */
package ui.player.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.ViewIds
import net.sysalin.smartlearning.android.R
import settings.PlaybackRateValues

/**
 * Single-choice list over PlaybackRateValues.playbackRates; selectedIndex is the position whose check mark is
 * shown and may be set from outside.
 */
class PlaybackRateAdapter(var selectedIndex: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds its adapter so a click listener built from the holder can update selectedIndex and
     * request rebinds.
     */
    class PlaybackRateViewHolder(
        val adapter: PlaybackRateAdapter,
        val rootView: View) : RecyclerView.ViewHolder(rootView)

    override fun getItemCount(): Int {
        return PlaybackRateValues.playbackRates.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PlaybackRateViewHolder
        val rate = PlaybackRateValues.playbackRates[position]
        // For example a rate of 1.5f renders as "1.5배"; only exactly 1.0f gets the extra "(기본)"
        // suffix.
        var rateText = "${rate}배"
        if (rate == 1.0f) {
            rateText = "$rateText(기본)"
        }
        (viewHolder.rootView.findViewById<View>(ViewIds.image_check) as ImageButton).visibility =
            if (viewHolder.adapter.selectedIndex == position)
                // INVISIBLE rather than GONE keeps the check mark's space, so rows line up whether
                // selected or not.
                View.VISIBLE else View.INVISIBLE
        (viewHolder.rootView.findViewById<View>(ViewIds.text_playback_rate) as TextView)
            .text = rateText
        viewHolder.itemView.setOnClickListener(PlaybackRateClickListener(viewHolder, position, rate))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_play_back_list_item, parent, false)
        return PlaybackRateViewHolder(this, itemView)
    }
}
