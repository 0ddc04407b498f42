/*
 * Callback invoked when the user picks one CourseInPass.
 */
package app.pass.ui

import app.course.CourseInPass

interface PassSelectionListener {
    fun onSelected(pass: CourseInPass)
}
