/*
 * Drives a RecyclerView whose first two rows are always a header and a fixed row, followed by
 * either the data rows or a single empty row, plus an optional loading footer. getItemCount and
 * getItemViewType derive the same position layout from items and showFooter. onCreateViewHolder
 * maps each view type to a subclass factory or to the built-in empty and footer holders.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoadingBarBase as RecyclerviewFooterLoadingBinding
import app.databinding.EmptyRowBinding as RowEmptyViewBinding
import net.sysalin.smartlearning.android.R

/**
 * 使用RecyclerView
 *
 */
abstract class LoadMoreAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  companion object {

    const val VIEW_TYPE_HEADER = 1
    const val VIEW_TYPE_ITEM = 2
    const val VIEW_TYPE_DATA = 3
    const val VIEW_TYPE_EMPTY = 4
    const val VIEW_TYPE_LOADING = 5

  }


  var items: MutableList<T> = mutableListOf()

  var hasMore: Boolean = false

  var emptyMessage: String = ""

  var showEmptyView = true

  var showFooter: Boolean = false

  var footerCount: Int = 0

  init {
    setHasStableIds(true)
  }

  override fun getItemCount(): Int {
    // Two fixed rows, then the data rows or one empty placeholder, then a footer only when
    // showFooter is set and data exists; for example, 3 items with the footer give 2+3+1=6.
    return 2 + (if (items.isEmpty()) 1 else items.size) + if (showFooter && items.isNotEmpty()) 1 else 0
  }

  override fun getItemViewType(position: Int): Int {
    return when (position) {
      0 -> VIEW_TYPE_HEADER
      1 -> VIEW_TYPE_ITEM
      else -> {
        // The footer sits right after the last data row: with 3 items, data fills positions 2..4
        // and position 5 is the footer.
        if (items.isNotEmpty() && position == items.size + 2 && showFooter) {
          VIEW_TYPE_LOADING
        } else if (items.isEmpty()) {
          VIEW_TYPE_EMPTY
        } else {
          VIEW_TYPE_DATA
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_TYPE_HEADER -> createHeaderHolder(parent)
      VIEW_TYPE_ITEM -> createRowHolder(parent)
      VIEW_TYPE_DATA -> createDataHolder(parent)
      VIEW_TYPE_EMPTY -> {
        val binding = RowEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        EmptyViewHolder(binding)
      }

      VIEW_TYPE_LOADING -> {
        val binding = DataBindingUtil.inflate<RecyclerviewFooterLoadingBinding>(
            LayoutInflater.from(parent.context), R.layout.recyclerview_footer_loading, parent, false)
        FooterViewHolder(binding)
      }

      else -> throw ClassCastException("Unknown viewType $viewType")
    }
  }

  /**
   * Ids equal positions, so a row's id changes whenever rows before it are inserted or removed.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  /**
   * 创建列表头视图holder
   */
  abstract fun createHeaderHolder(parent: ViewGroup): BaseBindingViewHolder

  /**
   * 创建列表项数据视图holder
   */
  abstract fun createDataHolder(parent: ViewGroup): BindingViewHolder<T>

  /**
   * 创建普通视图
   */
  abstract fun createRowHolder(parent: ViewGroup): ItemViewHolder

}
