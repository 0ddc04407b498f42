/*
 * On click, builds a title from the teacher name through a format string and opens the course link
 * as a web page.
 */
package app.ui.lecturelist

import android.view.View
import app.course.FreeCourse
import app.util.openWebPageForResult
import net.sysalin.smartlearning.android.R

/**
 *  对于免费公开课。 针对老师
 *
 */
class TeacherClickListener(private val item: FreeCourse) : View.OnClickListener {

    override fun onClick(v: View) {
        val title = String.format(
            v.context.getString(R.string.format_teacher_free),
            this.item.getTeacherName()
        )
        openWebPageForResult(v.context, item.getCourseLink(), title, 1)
    }
}
