/*
 * Binds a list of courses below a single header row and animates a check button on each row in and
 * out when edit mode changes. setEditMode sends a payload change, and the three-argument
 * onBindViewHolder turns it into width and fade animations. A full bind instead sets the width
 * directly from editMode. Positions are offset by one for the header, and each row shows subject,
 * teacher, lecture count, expiry date and an overall download status.
 */
package library.filter

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course2.CourseEntity
import app.course2.CourseLectureLibrary
import app.event.ViewIds
import com.bumptech.glide.Glide
import image.ImageTransitions
import net.sysalin.smartlearning.android.R
import app.display.dpToPx

class LibraryAdapter(
        private val itemClickListener: (Int, CourseEntity) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Whether rows show their check button; both full and payload binds read it.
     */
    private var editMode = false
    /**
     * Courses shown below the header; assigning a new list does not notify the adapter by itself.
     */
    var items = emptyList<CourseLectureLibrary>()
    /**
     * appSeq values of checked courses; a full bind marks a row's check button selected when its
     * course is in this list.
     */
    var selectedIds = mutableListOf<String>()

    fun setEditMode(on: Boolean) {
        editMode = on
        // Entering edit mode starts with nothing selected; leaving it keeps the list unchanged.
        if(editMode) {
            selectedIds.clear()
        }

        // Passing editMode as the payload routes rows to the payload bind, which only animates the
        // check button and leaves text and images alone.
        notifyItemRangeChanged(1, itemCount, editMode)
    }

    // The first position is the header row.
    override fun getItemCount() = items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload list means only the edit mode changed; an empty one falls back to a
        // full bind.
        if(payloads.isNotEmpty()) {
            if(holder is ItemViewHolder) {
                val checkButtonLayout = holder.checkButtonLayout
                val checkButton = holder.checkButton
                // The current width gives the state, with 0 meaning collapsed, so only rows not
                // yet in the target state animate; for example, a row already 40 dp wide is left
                // alone when edit mode turns on.
                val showCheckButton = editMode && checkButtonLayout.width == 0
                val hideCheckButton = !editMode && checkButtonLayout.width > 0
                if(showCheckButton) {
                    // The button starts invisible and unselected, so CheckButtonFadeInListener can
                    // raise it from 0 to 1 once the width reaches 40 dp.
                    checkButton.alpha = 0f
                    checkButton.isSelected = false
                    val widthAnimator = ValueAnimator.ofInt(0, dpToPx(40))
                    widthAnimator.duration = 100
                    widthAnimator.addUpdateListener(CheckButtonWidthUpdateListener(checkButtonLayout))
                    widthAnimator.addListener(CheckButtonFadeInListener(checkButton))
                    widthAnimator.start()
                } else if(hideCheckButton){
                    // The fade-out runs first; CheckButtonCollapseListener then shrinks the width
                    // to 0 and clears itself from the button's animator.
                    checkButton.alpha = 1f
                    checkButton.animate()
                            .setDuration(100)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .alpha(0f)
                            .setListener(CheckButtonCollapseListener(checkButtonLayout, checkButton))
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Position 0 is the header (type 0), and every other position is an item row (type 1).
     */
    override fun getItemViewType(position: Int) = if(position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_library_header, parent, false)
                HeaderViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_library_list_item, parent, false)
                ItemViewHolder(view, itemClickListener)
            }
            else -> {
                // getItemViewType returns only 0 or 1, so any other value ends here.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {

            }
            is ItemViewHolder -> {
                // Item positions are shifted by the header, so position 3 shows items[2].
                val (course, _, lectureLists) = when(position == 0) {
                    true -> CourseLectureLibrary(CourseEntity(), 0, arrayListOf())
                    false -> items[position - 1]
                }
                val isChecked = selectedIds.contains(course.appSeq)
                val showCheckButton = editMode
                holder.teacherView.text = course.subNm + " "+ course.tecNm + " 선생님"
                holder.titleView.text = course.chrNm
                holder.downloadCountView.text = "${lectureLists.size}강"

                // Status 1 sets hasStandby, 2 sets hasDownloading and 6 sets hasPause; a null
                // entity or any other value leaves the flags unchanged.
                var hasDownloading = false
                var hasStandby = false
                var hasPause = false
                lectureLists.forEach {
                    when(it.lectureEntity?.dlStatus) {
                        1 -> hasStandby = true
                        2 -> hasDownloading = true
                        6 -> hasPause = true
                        else -> {}
                    }
                }
                // Downloading takes priority over paused, and paused over standby, so a course
                // with one lecture downloading and one paused shows the downloading text.
                if (hasDownloading || hasStandby || hasPause) {
                    val statusText =
                        if (hasDownloading) "다운로드중"
                        else if (hasPause) "다운로드 중지"
                        else "대기중"
                    holder.downloadStatusView.text = statusText
                    holder.downloadStatusView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the status view's space in the row layout.
                    holder.downloadStatusView.visibility = View.INVISIBLE
                }

                holder.expireDateView.text = "~ ${course.stdEdt}"
                Glide.with(holder.teacherImage)
                        .load(course.tecImgPath)
                        .circleCrop()
                        .transition(ImageTransitions.defaultTransition())
                        .into(holder.teacherImage)
                // A full bind sets selection and width at once from the current state, so a
                // recycled row takes the width for the current mode.
                holder.checkButton.isSelected = isChecked
                if(showCheckButton) {
                    holder.checkButtonLayout.layoutParams.width = dpToPx(40)
                    holder.checkButtonLayout.requestLayout()
                } else {
                    holder.checkButtonLayout.layoutParams.width = 0
                    holder.checkButtonLayout.requestLayout()
                }

                // Each bind creates a new listener that captures this bind's position and course.
                holder.itemView.setOnClickListener(ItemClickListener(holder, position, course))
            }
        }
    }

    class HeaderViewHolder(view: View): RecyclerView.ViewHolder(view)
    /**
     * Keeps the click callback so ItemClickListener can reach it through the holder.
     */
    class ItemViewHolder(view: View, val clickListener: (Int, CourseEntity) -> Unit): RecyclerView.ViewHolder(view) {
        val teacherImage: ImageView = view.findViewById(ViewIds.image_teacher)
        val titleView: TextView = view.findViewById(ViewIds.item_title)
        val teacherView: TextView = view.findViewById(ViewIds.item_teacher)
        val downloadCountView: TextView = view.findViewById(ViewIds.text_download_count)
        val downloadStatusView: TextView = view.findViewById(ViewIds.text_download_status)
        val expireDateView: TextView = view.findViewById(ViewIds.text_expire_date)
        val checkButton: ImageButton = view.findViewById(ViewIds.check_button)
        val checkButtonLayout: RelativeLayout = view.findViewById(ViewIds.layout_check_button)
    }
}
