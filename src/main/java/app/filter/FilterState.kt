/*
 * Holds the state a CastFilterSheet reads and writes: the available options, a selected and a
 * pending choice for theme, subject and teacher, the search query and a page number stored as a
 * string. reset() clears every choice and the query and returns the page to "1", but keeps the
 * option lists.
 */
package app.filter

import app.course.CastSubjectFilter
import app.course.CastTeacherFilter
import app.course.CastThemeFilter

class FilterState {
    var themeOptions: List<CastThemeFilter>? = null
    var subjectOptions: List<CastSubjectFilter>? = null
    var teacherOptions: List<CastTeacherFilter>? = null
    var selectedTheme: CastThemeFilter? = null
    var pendingTheme: CastThemeFilter? = null
    var selectedSubject: CastSubjectFilter? = null
    var pendingSubject: CastSubjectFilter? = null
    var selectedTeacher: CastTeacherFilter? = null
    var pendingTeacher: CastTeacherFilter? = null
    var query: String = ""
    var pageNumber: String = "1"

    fun reset() {
        pageNumber = "1"
        pendingTheme = null
        pendingTeacher = null
        pendingSubject = null
        query = ""
        selectedTheme = null
        selectedSubject = null
        selectedTeacher = null
    }
}
