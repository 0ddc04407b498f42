/*
 * Abstract ViewHolder whose item view is the root view of a data-binding layout.
 */
package app.recycler

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BaseBindingViewHolder(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root)
