/*
 * Lists items with a single data view type, or one empty row when items is empty; subclasses
 * create the data holder.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EmptyRowBinding as RowEmptyViewBinding

abstract class SimpleListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {
    const val VIEW_TYPE_DATA = 3
    const val VIEW_TYPE_EMPTY = 4
  }

  val items = mutableListOf<T>()

  var emptyMessage: String = ""

  var showEmptyView = true

  init {
    setHasStableIds(true)
  }

  override fun getItemCount(): Int {
    // Reports one row for an empty list so the empty placeholder has a position; 3 items give 3.
    return if (items.isNotEmpty()) items.size else 1
  }

  override fun getItemViewType(position: Int): Int {
    // The type depends only on emptiness, never on position: every row is either data or the
    // single empty row.
    return if (items.isEmpty()) {
      VIEW_TYPE_EMPTY
    } else {
      VIEW_TYPE_DATA
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_TYPE_DATA -> createItemViewHolder(parent)
      VIEW_TYPE_EMPTY -> {
        val binding = RowEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        EmptyViewHolder(binding)
      }

      else -> throw ClassCastException("Unknown viewType $viewType")
    }
  }

  /**
   * Ids equal positions, matching the stable-ids flag set in init.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  abstract fun createItemViewHolder(parent: ViewGroup): BindingViewHolder<T>

}
