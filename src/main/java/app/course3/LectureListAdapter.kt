/*
 * Lists a course's lectures under a header row, or shows one message row under the header when
 * there are no lectures. Position 0 is always the header (view type 1). The remaining rows are
 * lecture rows (type 3), or a single empty row (type 4) when the lecture list is empty, and
 * onCreateViewHolder maps these same codes back to holders. lectures, classBooks, message and
 * messageVisible are changed from outside, so a change shows only after the adapter is notified.
 * onLectureUpdated marks a lecture as studied, moves the header's progress and sets needsRefresh.
 */
package app.course3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import course.Book as ClassBook
import app.course.CourseInfo
import app.course.Lecture
import app.databinding.ItemCourseLectureBinding
import app.databinding.CourseItemBinding3 as RecyclerviewLectureListHeaderBinding
import app.databinding.EmptyRowBinding as RowEmptyViewBinding
import app.util.formatDate
import app.util.now
import course.booklist.BookListSheetListener
import course.booklist.LectureItemListener
import net.sysalin.smartlearning.android.R

internal class LectureListAdapter(private val headerItem: CourseInfo?, val clickListener: BookListSheetListener, val lectureClickListener: LectureItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var needsRefresh = false
    val lectures: MutableList<Lecture> = mutableListOf()
    val classBooks: MutableList<ClassBook> = mutableListOf()

    var message: String = ""
    var messageVisible = true
    init {
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        // One extra slot holds the header. With no lectures the second slot is the empty row, so
        // the count is 2, while 5 lectures give 6.
        return if (lectures.isEmpty()) 1 + 1 else lectures.size + 1
    }

    override fun getItemId(pos: Int): Long { return pos.toLong() }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            1
        else
            if (lectures.isEmpty()) 4 else 3
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (holder is LectureHeaderViewHolder){
            headerItem?.let {
                holder.binding.item = it
                holder.binding.actionHandler = holder.clickListener
            }
            holder.binding.hidden = classBooks.isEmpty()
        }else if (holder is LectureViewHolder) {
            // pos-1 skips the header, so position 1 shows lectures[0].
            val lecture = if (lectures.isEmpty()) null else lectures[pos-1]
            lecture?.let {
                holder.binding.progressModel = it

                // Every row property starts from a default here because recycled holders would
                // otherwise keep values from the previous lecture. A status outside the cases
                // below shows an empty label at 0%.
                var percent= 0
                var percentString = ""
                var isCircularMode = false
                var fullCover = false
                var progressBGColor = R.color.white
                var textColor = R.color.title_primary
                when (it.downloadStatus) {
                    // Status 0 shows the lecture's study status text. Only "수강" fills the circle,
                    // which swaps to white text on the primary color.
                    0 ->{percentString = it.getStatus().orEmpty(); isCircularMode=false; fullCover = it.getStatus() == "수강"
                        textColor = if(fullCover) R.color.white else R.color.title_primary
                        progressBGColor = if(fullCover) R.color.title_primary else R.color.bg_light_blue
                    }
                    // Only this status shows a sweeping animation with the live percent; for
                    // example, downloadProgress 37 gives "37%".
                    2 -> {percent = it.downloadProgress;percentString="${percent}%"; isCircularMode= true}
                    4 -> {percent = 100;percentString="보관함"; isCircularMode= false}
                    5 -> {percentString="다운\n에러"; isCircularMode=false}
                    6 -> {percent = it.downloadProgress;percentString="중지"; isCircularMode= false}
                    1 -> {percentString="다운\n대기"; isCircularMode=false}
                }

                val pb = holder.binding.progressBar
                pb.setProgress(percent)
                pb.fullCovering = fullCover
                pb.sweepAnimation = isCircularMode
                pb.circleBackgroundColor = ContextCompat.getColor(pb.context, progressBGColor)
                val tv = holder.binding.percentText
                tv.text = percentString
                tv.setTextColor(ContextCompat.getColor(tv.context, textColor))
                holder.itemView.setOnClickListener(LectureClickListener(holder, it))
            }
        }else if(holder is EmptyViewHolder){
            holder.binding.selected = messageVisible
            holder.binding.text = message
        }
    }

    fun onLectureUpdated(lecture: Lecture) {
        // Only the first completion counts. A lecture already at "수강" leaves the header progress
        // unchanged but still gets a new study date.
        if (lecture.getStatus() == "미수강") {
            lecture.setStatus("수강")
            // With a positive sequence, countOfDone goes up by one and progress becomes the
            // integer percent: with 3 of 12 done it becomes 4, and 4*100/12 = 33. Notifying row 0
            // redraws the header.
            if (lecture.getLectureSeq() > 0) {
                // 강의 번호가 있는 항목만 진도율에 반영
                headerItem?.progress = ++headerItem.countOfDone * 100 / headerItem.countOfAllCourse
                notifyItemChanged(0)
            }
        }
        lecture.setStudyDate(formatDate(now(), "yyyy-MM-dd"))
        // The adapter only sets this flag; apart from the header, no row is rebound here.
        needsRefresh = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            4 -> { val v = RowEmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(v) }
            3 -> { val v = ItemCourseLectureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LectureViewHolder(v, lectureClickListener) }
            1 -> { val v = RecyclerviewLectureListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                LectureHeaderViewHolder(v, clickListener) }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
        return holder
    }

}
