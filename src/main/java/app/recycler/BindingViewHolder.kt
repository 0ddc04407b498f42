/*
 * Abstract ViewHolder, typed by item type T, that takes its item view from a binding's root.
 */
package app.recycler

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<T>(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

}
