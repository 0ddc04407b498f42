/*
 * Lists the subtitle size choices and marks the one whose value matches the saved preference. Each
 * row sets its own holder as the binding's click model. A tap saves the tapped position to
 * AppPreferences and rebinds every row, so the selected mark moves.
 */
package app.ui.subtitle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSubtitleBinding
import app.preferences.AppPreferences
import app.ui.listeners.ItemModel

internal class SubtitleSizeAdapter(private val subtitleSizes: IntArray) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = subtitleSizes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SubtitleViewHolder).apply {
            val size = subtitleSizes[position]
            binding.setBadgeCount(size)
            binding.setSelected(size == AppPreferences.instance.subtitleSize)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return SubtitleViewHolder(ItemSubtitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Declared inner so that clicks can reach subtitleSizes and notifyItemRangeChanged on the
     * adapter.
     */
    inner class SubtitleViewHolder(val binding: ItemSubtitleBinding) : RecyclerView.ViewHolder(binding.root)
        , ItemModel {

        init {
            // The layout calls onItemClick through this binding variable.
            binding.item = this
        }

        override fun onItemClick(v: View, position: Int) {
            AppPreferences.instance.subtitleSize = position
            // Rebinds every row, positions 0 to 4 when there are five sizes, so the old selection
            // clears and the new one shows.
            notifyItemRangeChanged(0, subtitleSizes.size)
        }
    }
}
