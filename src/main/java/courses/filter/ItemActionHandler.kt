package courses.filter

import app.course.CourseInPass

/**
 * Receives a tap on one course row of a pass.
 */
interface ItemActionHandler {
    /**
     * Receives the tapped row's CourseInPass as bound, not its position.
     */
    fun onItemClick(item: CourseInPass)
}
