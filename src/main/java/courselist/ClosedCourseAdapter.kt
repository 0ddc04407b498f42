/*
 * Builds the holders for the closed-course list's header, filter, course and empty rows on top of
 * LoadMoreAdapter. Rows are bound by holder type, not by position. The header gets the
 * closed-course title, the filter row gets the click listener and footerCount, each course row
 * gets one item, and the empty row gets emptyMessage and showEmptyView.
 */
package courselist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CourseItemBinding5
import app.databinding.FilterAreaBinding
import app.databinding.RowHeaderBinding
import app.model.StringProvider
import app.recycler.BaseBindingViewHolder
import app.recycler.BindingViewHolder
import app.recycler.EmptyViewHolder
import app.recycler.ItemViewHolder
import app.recycler.LoadMoreAdapter
import app.recycler.Refreshable
import app.ui.lecturelist.FilterViewHolder
import app.ui.lecturelist.HeaderViewHolder
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.data.model.MyCourse

/**
 * The closed-course list: the title (position 0), the filter row with the count (1), then one row
 * per ended course, or the empty row; a tap on the filter row calls [filterClickListener].
 */
class ClosedCourseAdapter(
    private val filterClickListener: Refreshable,
    private val resources: StringProvider
) : LoadMoreAdapter<MyCourse>() {

    /**
     * Keeps its binding public so onBindViewHolder can set the course on it directly.
     */
    class ClosedCourseViewHolder(val binding: CourseItemBinding5) : BindingViewHolder<MyCourse>(binding)

    override fun createHeaderHolder(parent: ViewGroup): BaseBindingViewHolder =
        HeaderViewHolder(RowHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun createRowHolder(parent: ViewGroup): ItemViewHolder =
        FilterViewHolder(FilterAreaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun createDataHolder(parent: ViewGroup): BindingViewHolder<MyCourse> =
        ClosedCourseViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_closed_course, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        /**
         * A holder of any other type is left as it was created.
         */
        when (holder) {
            is HeaderViewHolder -> holder.binding.setTitle(resources.getString(R.string.title_closed_course))
            is FilterViewHolder -> {
                holder.bindItem(filterClickListener)
                holder.bindIndex(footerCount)
            }
            is ClosedCourseViewHolder -> holder.binding.setCourse(items[position - 2])
            is EmptyViewHolder -> {
                holder.showMessage(emptyMessage)
                // showEmptyView reaches the layout as its selected flag.
                holder.binding.setSelected(showEmptyView)
            }
        }
    }
}
