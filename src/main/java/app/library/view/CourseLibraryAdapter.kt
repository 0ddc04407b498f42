/*
 * Fills a RecyclerView with one header row for a course, then one row per lecture, or a
 * placeholder row when the lecture list is empty. Callers set course and lectures, then notify the
 * adapter; the header reads course, so it must be set before the first bind. Edit mode is shared
 * state: setEditMode sends a payload change so rows animate their check column open or shut
 * through ShowCheckButtonListener and HideCheckButtonListener, while a full bind sets the width at
 * once. Row clicks reach the constructor callback through LectureClickListener.
 */
package app.library.view

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.course2.CourseEntity
import app.course2.LectureEntity
import app.event.ViewIds
import image.ImageTransitions
import library.filter.CheckButtonWidthUpdateListener as CheckLayoutWidthUpdateListener
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.custom.RoundProgressBar
import app.display.dpToPx
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * itemClickListener receives the adapter position and the bound LectureEntity; each
 * LectureViewHolder keeps a reference to it.
 */
class CourseLibraryAdapter(private val itemClickListener: (Int, LectureEntity) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(ViewIds.text_title)
        var teacherImageView: ImageView = itemView.findViewById(ViewIds.image_teacher)
        var teacherView: TextView = itemView.findViewById(ViewIds.text_teacher)
        var endDayView: TextView = itemView.findViewById(ViewIds.text_end_day)
    }

    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Keeps the click callback so LectureClickListener can reach it from the holder alone; the
     * check column views are what the payload bind animates.
     */
    class LectureViewHolder(
        val view: View,
        val itemClickListener: (Int, LectureEntity) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        var titleView: TextView = itemView.findViewById(ViewIds.item_title)
        var infoView: TextView = itemView.findViewById(ViewIds.item_info)
        var checkButton: ImageButton = itemView.findViewById(ViewIds.check_button)
        var checkLayout: RelativeLayout = itemView.findViewById(ViewIds.layout_check_button)
        var progressView: RoundProgressBar = itemView.findViewById(ViewIds.progress_status)
        var statusView: TextView = itemView.findViewById(ViewIds.text_status)
    }

    /**
     * Read only when binding the header; binding the header before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var course: CourseEntity
    var lectures: List<LectureEntity> = emptyList()
    /**
     * Keys are lecCd values; a row shows its check button selected when its lecCd is a key here.
     * Cleared each time edit mode is switched on.
     */
    var checkedKeys = mutableMapOf<String, String>()
    private var editMode: Boolean = false

    /**
     * Uses a payload so rows keep their bound content and only run the check column animation in
     * the payload bind; position 0, the header, is not in the range.
     */
    fun setEditMode(isEditMode: Boolean) {
        editMode = isEditMode
        if (isEditMode) checkedKeys.clear()
        notifyItemRangeChanged(1, itemCount, editMode)
    }

    /**
     * One extra slot for the header; with no lectures the second slot holds the placeholder.
     * Example: 3 lectures give 4 items, with positions 1 to 3 showing lectures[0] to lectures[2].
     */
    override fun getItemCount(): Int = if (lectures.isEmpty()) 2 else lectures.size + 1

    /**
     * 0 is the header, 2 the empty placeholder, 1 a lecture row; onCreateViewHolder inflates one
     * layout per value.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> 0
            lectures.isEmpty() -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With any payload only the check column is animated, and the text, progress and click
        // handler stay as last bound; without one the full bind runs.
        if (payloads.isNotEmpty()) {
            if (holder is LectureViewHolder) {
                val checkLayout = holder.checkLayout
                val checkButton = holder.checkButton
                val editMode = this.editMode

                // The laid-out width tells the current state: 0 means shut. Entering edit mode
                // hides and unselects the button, grows the column from 0 to dpToPx(40) over 100
                // ms, then ShowCheckButtonListener fades the button in. Rows already in the target
                // state are left alone.
                if (checkLayout.width == 0 && editMode) {
                    checkButton.alpha = 0f
                    checkButton.isSelected = false
                    val widthAnim =
                        ValueAnimator.ofInt(0, dpToPx(40))
                    widthAnim.apply {
                        duration = 100L
                        addUpdateListener(CheckLayoutWidthUpdateListener(checkLayout))
                        addListener(ShowCheckButtonListener(checkButton))
                    }
                    widthAnim.start()
                } else if (checkLayout.width > 0 && !editMode) {
                    // Leaving edit mode runs the other way: the button fades out first, and
                    // HideCheckButtonListener shrinks the column once the fade ends.
                    checkButton.alpha = 1f
                    checkButton.animate().run {
                        duration = 100L
                        interpolator = AccelerateDecelerateInterpolator()
                        alpha(0f)
                        setListener(HideCheckButtonListener(checkLayout, checkButton))
                    }
                }
            }
        } else onBindViewHolder(holder, position)
    }

    /**
     * Any viewType other than 0, 1 or 2 throws, so getItemViewType and this method must change
     * together.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recyclerview_library_detail_header, parent, false)
                HeaderViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recyclerview_library_detail_item, parent, false)
                LectureViewHolder(view, itemClickListener)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recyclerview_library_detail_empty, parent, false)
                EmptyViewHolder(view)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Binds every field of a row; the empty placeholder needs no data and matches neither branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.titleView.text = course.chrNm
            holder.teacherView.text = course.subNm + " " + course.tecNm
            holder.endDayView.text = course.stdEdt.toString()
            Glide.with(holder.teacherImageView)
                .load(course.tecImgPath)
                .circleCrop()
                .transition(ImageTransitions.defaultTransition())
                .into(holder.teacherImageView)
        } else if (holder is LectureViewHolder) {
            // Maps the adapter position to lectures by subtracting the header slot; a blank
            // LectureEntity is used when no lecture exists for the position.
            val lecture = if (position == 0) {
                LectureEntity()
            } else {
                if (lectures.isEmpty()) LectureEntity()
                else lectures[position - 1]
            }
            // Selection is looked up by lecCd, so a row stays checked across rebinds as long as
            // its lecCd is the same.
            val isChecked = checkedKeys.containsKey(lecture.lecCd)
            val editMode = editMode
            // Each of these is assigned exactly once in every branch of the when below, which
            // Kotlin requires for vals.
            val progress: Int
            val progressText: String
            val progressColor: Int
            val progressBackgroundColor: Int
            val progressFullCovering: Boolean
            val progressSweepAnimation: Boolean
            val playDate: String

            // 다운로드 상태에 따라 progressbar 설정
            when (lecture.dlStatus) {
                1 -> {
                    // 1. 다운 대기
                    progressText = "다운\n대기"
                    progress = 0
                    progressColor = R.color.title_primary
                    progressBackgroundColor = R.color.white
                    progressFullCovering = false
                    progressSweepAnimation = false
                }
                // studyTime serves here as a played flag and, further down, as the last study
                // date.
                4 -> {
                    // 4. 하나라도 재생을 했다면 수강한 것으로 처리
                    if (lecture.studyTime > 0) {
                        progressText = "수강"
                        progress = 100
                        progressColor = R.color.white
                        progressBackgroundColor = R.color.title_primary
                        progressFullCovering = true
                        progressSweepAnimation = false
                    } else {
                        progressText = "미수강"
                        progress = 0
                        progressColor = R.color.title_primary
                        progressBackgroundColor = R.color.bg_light_blue
                        progressFullCovering = false
                        progressSweepAnimation = false
                    }
                }
                5 -> {
                    // 5. 다운 에러
                    progressText = "다운\n에러"
                    progress = 0
                    progressColor = R.color.title_primary
                    progressBackgroundColor = R.color.white
                    progressFullCovering = false
                    progressSweepAnimation = false
                }
                // Keeps the partial dlProgress on the ring while the label shows the stopped
                // state.
                6 -> {
                    // 6. 다운 중지
                    progress = lecture.dlProgress
                    progressText = "중지"
                    progressColor = R.color.title_primary
                    progressBackgroundColor = R.color.white
                    progressFullCovering = false
                    progressSweepAnimation = false
                }
                else -> {
                    // Any other dlStatus counts as in progress: dlProgress is shown as a
                    // percentage with the sweep animation on, e.g. dlProgress 35 gives the label
                    // 35%.
                    progress = lecture.dlProgress
                    progressText = "$progress%"
                    progressColor = R.color.title_primary
                    progressBackgroundColor = R.color.white
                    progressFullCovering = false
                    progressSweepAnimation = true
                }
            }

            // studyTime is read as epoch milliseconds and printed as yyyy-MM-dd in the device's
            // default locale and time zone; 0 or less gives a fixed text instead.
            playDate = if (lecture.studyTime > 0) {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                simpleDateFormat.format(Date(lecture.studyTime))
            } else {
                "없음"
            }
            holder.statusView.text = progressText
            holder.statusView.setTextColor(
                ContextCompat.getColor(
                    holder.view.context,
                    progressColor
                )
            )
            // progressView takes the computed values; colors are resource ids resolved against the
            // row's context.
            holder.progressView.run {
                setProgress(progress)
                fullCovering = progressFullCovering
                sweepAnimation = progressSweepAnimation
                circleBackgroundColor =
                    ContextCompat.getColor(
                        holder.view.context,
                        progressBackgroundColor
                    )
            }

            holder.titleView.text = lecture.lecNm
            holder.infoView.text = "${lecture.playTime}분 \u3163 최근수강일 : $playDate"
            holder.checkButton.isSelected = isChecked
            // The full bind sets the width at once, matching the end state the payload bind
            // animates to: dpToPx(40) in edit mode, 0 otherwise.
            if (editMode) {
                holder.checkLayout.layoutParams.width = dpToPx(40)
                holder.checkLayout.requestLayout()
            } else {
                holder.checkLayout.layoutParams.width = 0
                holder.checkLayout.requestLayout()
            }
            // A new listener per bind captures this bind's position and lecture, which are passed
            // to itemClickListener on click.
            holder.itemView.setOnClickListener(
                LectureClickListener(
                    holder,
                    position,
                    lecture
                )
            )
        }
    }
}
