package app.recycler

import androidx.recyclerview.widget.RecyclerView
import databinding.RecyclerviewFooterLoadingBinding

/**
 * Loading ViewHolder
 *
 */
class FooterViewHolder(binding: RecyclerviewFooterLoadingBinding) : RecyclerView.ViewHolder(binding.root) {

}
