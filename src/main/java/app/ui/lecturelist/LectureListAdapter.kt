/*
 * Binds the free lecture list, which has a header titled from string resources, a filter row that
 * triggers a refresh, course cards that open the course link, and an empty view. LoadMoreAdapter
 * creates each holder type through the three create hooks, and onBindViewHolder dispatches on the
 * holder's class.
 */
package app.ui.lecturelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.FreeCourse
import app.databinding.FilterAreaBinding as RecyclerviewFilterAreaBinding
import app.databinding.CardItemBinding as RecyclerviewFreeListItemBinding
import app.databinding.RowHeaderBinding
import app.model.StringProvider
import app.recycler.BaseBindingViewHolder
import app.recycler.BindingViewHolder
import app.recycler.EmptyViewHolder
import app.recycler.ItemViewHolder
import app.recycler.LoadMoreAdapter
import app.recycler.Refreshable
import net.sysalin.smartlearning.android.R

class LectureListAdapter(
    private val filterClickListener: Refreshable,  //点击过滤进行刷新
    private val resourceProvider: StringProvider
) : LoadMoreAdapter<FreeCourse>() {


    override fun createDataHolder(parent: ViewGroup): BindingViewHolder<FreeCourse> {
        val binding = RecyclerviewFreeListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return FreeItemViewHolder(binding)
    }

    override fun createHeaderHolder(parent: ViewGroup): BaseBindingViewHolder {
        val binding = RowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderViewHolder(binding)
    }

    override fun createRowHolder(parent: ViewGroup): ItemViewHolder {
        val binding = RecyclerviewFilterAreaBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        when (holder) {
            is HeaderViewHolder -> {
                val title = resourceProvider.getString(R.string.title_free_lecture)
                holder.binding.title = title
            }

            is FilterViewHolder -> {
                holder.bindItem(filterClickListener)
                // footerCount from the base adapter is shown as the filter row's total count.
                holder.bindIndex(footerCount)
            }

            is FreeItemViewHolder -> {
                // Course rows start at adapter position 2, so position 2 reads items[0]. This
                // offset must match the number of rows the base adapter places before the data.
                val item = this.items[position - 2]
                holder.binding.item = item

                // A new listener is created on each bind, so a click always refers to the item
                // currently shown.
                holder.binding.root.setOnClickListener(
                    TeacherClickListener(
                        item
                    )
                )
            }

            is EmptyViewHolder -> {
                holder.showMessage(emptyMessage)
                holder.binding.selected = showEmptyView
            }
        }

    }

}
