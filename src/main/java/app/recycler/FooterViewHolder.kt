package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingBarBase as RecyclerviewFooterLoadingBinding

/**
 * Loading ViewHolder
 *
 */
class FooterViewHolder(binding: RecyclerviewFooterLoadingBinding) : RecyclerView.ViewHolder(binding.root) {

}
