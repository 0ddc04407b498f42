/*
 * Holds the empty-list row and shows a message by passing it to the binding's text variable.
 */
package app.recycler

import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmptyRowBinding as RowEmptyViewBinding

class EmptyViewHolder(val binding: RowEmptyViewBinding) : RecyclerView.ViewHolder(binding.root) {
  fun showMessage(message: String) {
    binding.setText(message)
  }
}
