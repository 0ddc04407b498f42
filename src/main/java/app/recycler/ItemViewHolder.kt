/*
 * Abstract holder whose subclasses bind a Refreshable item, its row index and a loading flag onto
 * a data-binding layout.
 */
package app.recycler

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

  abstract fun bindItem(item: Refreshable)

  abstract fun bindIndex(index: Int)

  abstract fun setLoading(loading: Boolean)

}
