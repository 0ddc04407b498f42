package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseInPass
import app.course.PassInfo
import app.databinding.FilterAreaBinding
import app.databinding.StatusBindingBase
import app.databinding.ToggleRowBinding
import app.model.GradeLevel
import app.pass.ui.PassSelectionListener
import app.recycler.BaseBindingViewHolder
import app.recycler.BindingViewHolder
import app.recycler.EmptyViewHolder
import app.recycler.ItemViewHolder
import app.recycler.LoadMoreAdapter
import app.recycler.Refreshable
import app.ui.lecturelist.FilterViewHolder
import courses.filter.ItemActionHandler
import net.sysalin.smartlearning.android.R

/**
 * The courses of a pass: the pass (position 0), the filter row with the count (1), then one
 * tickable row per course, or the empty row. A tap on a course not yet in the study room flips
 * its tick and tells [selectionListener]; a tap on the filter row calls [filterClickListener].
 */
class PassAdapter(
    private val filterClickListener: Refreshable,
    private val selectionListener: PassSelectionListener
) : LoadMoreAdapter<CourseInPass>(), ItemActionHandler {

    /** The pass shown in the header. */
    var passInfo: PassInfo? = null
        set(value) {
            field = value
            // Only the header is redrawn; it always sits at adapter position 0.
            notifyItemChanged(0)
        }

    class PassHeaderViewHolder(val binding: StatusBindingBase) : BaseBindingViewHolder(binding)

    class CourseViewHolder(val binding: ToggleRowBinding) : BindingViewHolder<CourseInPass>(binding)

    override fun createHeaderHolder(parent: ViewGroup): BaseBindingViewHolder =
        PassHeaderViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_header_pass_container, parent, false)
        )

    override fun createRowHolder(parent: ViewGroup): ItemViewHolder =
        FilterViewHolder(FilterAreaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun createDataHolder(parent: ViewGroup): BindingViewHolder<CourseInPass> =
        CourseViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_course_in_pass, parent, false)
        )

    /**
     * The tick is flipped before the listener is called, so the listener sees the new state.
     */
    override fun onItemClick(item: CourseInPass) {
        item.selected = !item.selected
        selectionListener.onSelected(item)
        val index = items.indexOf(item)
        /**
         * Rows start after the header and filter row, so list index 0 is adapter position 2. An
         * item no longer in the list gives -1 and redraws nothing.
         */
        if (index >= 0) notifyItemChanged(index + 2)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PassHeaderViewHolder -> holder.binding.setStatus(passInfo)
            is FilterViewHolder -> {
                holder.bindItem(filterClickListener)
                // The filter row shows footerCount as its count.
                holder.bindIndex(footerCount)
            }
            is CourseViewHolder -> {
                // Undoes the offset of two used in onItemClick, so position 5 reads items[3].
                val item = items[position - 2]
                with(holder.binding) {
                    setBindData(item)
                    setItemState(this@PassAdapter)
                    // The row's icon is its grade's (a drawable id), when the grade is known.
                    setPosition(GradeLevel.values().firstOrNull { it.code == item.getGrade() }?.iconRes)
                    setSelected(item.selected)
                    // Binds at once instead of on the next frame, so the row is measured with its
                    // new data.
                    executePendingBindings()
                }
            }
            is EmptyViewHolder -> {
                holder.showMessage(emptyMessage)
                // The empty row's selected state carries showEmptyView.
                holder.binding.setSelected(showEmptyView)
            }
        }
    }
}
