/*
 * Holder for PassAdapter's placeholder row shown when there are no passes.
 */
package app.banners

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LinearLayoutBinding as ItemHomeEmptyPassBinding

class EmptyPassViewHolder(binding: ItemHomeEmptyPassBinding) : RecyclerView.ViewHolder(binding.root)
