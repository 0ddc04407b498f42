/*
 * Callable that runs finishAffinity on its activity, for the fatal-error dialog.
 */
package net.sysalin.smartlearning.ui.main.myroom.closed

class FinishAffinityAction(private val owner: ClosedCourseActivity) : () -> Unit {
    override fun invoke() {
        owner.finishAffinity()
    }

}
