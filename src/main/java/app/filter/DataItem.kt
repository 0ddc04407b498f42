package app.filter

/**
 * The filter row of the study room: its "closed courses" label opens the closed-course list.
 */
interface DataItem {
    /**
     * Called when the row's closed-courses label is tapped.
     */
    fun openClosedCourses()
}
