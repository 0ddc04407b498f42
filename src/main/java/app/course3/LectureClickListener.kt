/*
 * On a tap, hands the lecture and the row's divider view to the holder's LectureItemListener.
 */
package app.course3

import android.view.View
import app.course.Lecture

internal class LectureClickListener(private val holder: LectureViewHolder, private val lecture: Lecture) : View.OnClickListener {
    override fun onClick(vw: View) {
        holder.lectureClickListener.onItemClick(holder.binding.divider, lecture)
    }
}
