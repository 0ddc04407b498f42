/*
 * Closes the course detail activity when invoked as a no-argument action.
 */
package course.booklist

import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity

class FinishActivityAction(private val activity: CourseDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
