/*
 * Closes the course detail activity and the activities below it that share its task affinity.
 */
package course.booklist

import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity

class FinishAffinityAction(private val activity: CourseDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.finishAffinity()
    }
}
