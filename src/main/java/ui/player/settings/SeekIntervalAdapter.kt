/*
 * RecyclerView adapter listing every value in SeekIntervalValues.seekIntervals as a row, with a
 * check mark visible only at selectedIndex. Binding a row wires a SeekIntervalClickListener with
 * that row's position and interval, and that listener updates selectedIndex and rebinds all rows.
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

/**
 * selectedIndex is an index into SeekIntervalValues.seekIntervals, not an interval value; an
 * out-of-range index leaves every row unchecked.
 */
class SeekIntervalAdapter(var selectedIndex: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SeekIntervalViewHolder(
        val adapter: SeekIntervalAdapter,
        val rootView: View
    ) : RecyclerView.ViewHolder(rootView)

    override fun getItemCount(): Int {
        return SeekIntervalValues.seekIntervals.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SeekIntervalViewHolder
        val interval = SeekIntervalValues.seekIntervals[position]
        // For example 30 becomes "30초", and only 10 gets the extra "(기본)" suffix.
        var intervalText = "${interval}초"
        if (interval == 10) {
            intervalText = "$intervalText(기본)"
        }
        (viewHolder.rootView.findViewById<View>(ViewIds.image_check) as ImageButton).visibility =
            if (viewHolder.adapter.selectedIndex == position)
                View.VISIBLE else View.INVISIBLE
        (viewHolder.rootView.findViewById<View>(ViewIds.text_seek_interval) as TextView)
            .text = intervalText
        viewHolder.itemView.setOnClickListener(SeekIntervalClickListener(viewHolder, position, interval))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_seek_interval_list_item, parent, false)
        return SeekIntervalViewHolder(this, itemView)
    }
}
