/*
 * Shows the user's study room as a list, with a title header, a row of pass cards and then one row
 * per MyCourse, on top of LoadMoreAdapter's paging. The three create*Holder overrides inflate a
 * binding for the pass row, the header and each course row. onBindViewHolder then sends each
 * holder to its own branch by runtime type. Callers fill passes from outside, and the pass cards
 * are rebuilt from it each time that row is bound. Course rows read the inherited items list,
 * shifted past the two leading rows.
 */
package mycourse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseInfo
import app.databinding.RecyclerviewCourseCardItemBinding
import app.databinding.TextItemBinding as RecyclerviewCourseHeaderBinding
import app.databinding.CourseItemBindingBase as RecyclerviewCourseListItemBinding
import app.databinding.StatusCardBinding as RowFilterMyStudyRoomBinding
import app.model.StringProvider
import app.recycler.BaseBindingViewHolder
import app.recycler.BindingViewHolder
import app.recycler.EmptyViewHolder
import app.recycler.ItemViewHolder
import app.recycler.LoadMoreAdapter
import app.recycler.Refreshable
import app.util.formatDate
import app.util.now
import listener.PassClickListener
import app.adapter.CourseButtonClickListener
import app.adapter.CourseItemClickListener
import app.adapter.CourseItemViewHolder
import app.adapter.FilterItemViewHolder
import app.adapter.HeaderItemViewHolder
import app.adapter.PassCardClickListener
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.data.model.MyCourse
import net.sysalin.smartlearning.data.model.Pass

class MyCourseAdapter(
    private val filterClickListener: Refreshable,
    private val passClickListener: PassClickListener,
    private val courseClickListener: (String, String, String) -> Unit,
    private val resources: StringProvider
) :
    LoadMoreAdapter<MyCourse>() {

    /**
     * Read each time the pass row is bound, and this class never writes to it, so new cards show
     * only once that row is bound again.
     */
    val passes = ArrayList<Pass>()

    override fun createRowHolder(parent: ViewGroup): ItemViewHolder {
        val binding = RowFilterMyStudyRoomBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterItemViewHolder(binding, passClickListener)
    }

    override fun createHeaderHolder(parent: ViewGroup): BaseBindingViewHolder {
        val binding = RecyclerviewCourseHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeaderItemViewHolder(binding)
    }

    override fun createDataHolder(parent: ViewGroup): BindingViewHolder<MyCourse> {
        val binding = RecyclerviewCourseListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CourseItemViewHolder(binding, courseClickListener)
    }

    /**
     * Writes onto the model only: progress and countOfDone come from courseInfo, and the last
     * study date becomes the current time formatted as yyyy-MM-dd. No row is refreshed here, so
     * the caller must rebind for the change to show.
     */
    fun bindCourseProgress(course: MyCourse, courseInfo: CourseInfo) {
        course.progress = courseInfo.progress
        course.countOfDone = courseInfo.countOfDone
        course._lastStudyDate = formatDate(now(), "yyyy-MM-dd")
    }

    /**
     * Holder types outside these four branches are left unbound. For course rows, position 2 maps
     * to items[0] and position 5 to items[3].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderItemViewHolder -> {
                holder.binding.setText(resources.getString(R.string.title_my_study_room))
            }
            is FilterItemViewHolder -> {
                val passItems = passes
                val binding = holder.binding
                // A recycled holder still holds the previous cards, and skipping this clear would
                // append a duplicate set on every bind.
                holder.binding.llMyPass.removeAllViewsInLayout()
                if (passItems.isEmpty()) {
                    binding.cardViewMyPass.visibility = View.GONE
                } else {
                    binding.cardViewMyPass.visibility = View.VISIBLE
                    for (i in passItems.indices) {
                        // Inflated without attaching so that the card is added only once, by the
                        // explicit addView below.
                        val passView = RecyclerviewCourseCardItemBinding.inflate(
                            LayoutInflater.from(binding.root.context), holder.binding.llMyPass, false
                        )
                        val pass = passItems[i]
                        passView.pass = pass
                        // Each card's button gets its own listener with its own pass, so a tap
                        // acts on that card's pass and not the last one in the loop.
                        passView.actionButton.setOnClickListener(PassCardClickListener(holder, pass))
                        // Divider only between cards, not after the last one
                        if (i < passItems.size - 1) {
                            // Each card is freshly inflated, so no divider state is left over from
                            // an earlier bind; with three passes, cards 0 and 1 get a divider and
                            // card 2 keeps the layout's default.
                            passView.courseCardItemDivider.visibility = View.VISIBLE
                        }
                        holder.binding.llMyPass.addView(passView.root)
                    }
                }
                // Runs whether or not there are passes, so the filter listener and the footer
                // count stay current even when the card is hidden.
                holder.bindItem(filterClickListener)
                holder.bindIndex(footerCount)
            }
            is CourseItemViewHolder -> {
                // The first two rows are the header and the pass filter row
                val course = items[position - 2]
                val binding = holder.binding
                binding.course = course
                // Both listeners are set again on every bind so that a recycled row never keeps
                // the previous course; the row tap and the action button get separate listeners
                // for the same course.
                holder.binding.root.setOnClickListener(CourseItemClickListener(binding.root, holder, course))
                holder.binding.actionButton.setOnClickListener(CourseButtonClickListener(holder, course))
            }
            is EmptyViewHolder -> {
                // emptyMessage and showEmptyView come from LoadMoreAdapter and set the empty row's
                // text and selected state.
                holder.showMessage(emptyMessage)
                holder.binding.setSelected(showEmptyView)
            }
        }
    }
}
