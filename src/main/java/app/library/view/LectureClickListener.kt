/*
 * Forwards a row click to the holder's itemClickListener with the position and lecture captured
 * when the row was bound.
 */
package app.library.view

import android.view.View
import app.course2.LectureEntity

class LectureClickListener(
    private val holder: CourseLibraryAdapter.LectureViewHolder,
    private val position: Int,
    private val lecture: LectureEntity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.itemClickListener.invoke(position, lecture)
    }

}
