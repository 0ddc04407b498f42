/*
 * Callback receiving the clicked view and its lecture from a list item.
 */
package course.booklist

import android.view.View
import app.course.Lecture

interface LectureItemListener {
    fun onItemClick(view: View, lecture: Lecture)
}
