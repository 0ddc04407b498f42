package ui.freecourse

import app.course.FreeSubjectFilter
import app.course.FreeTeacherFilter

/**
 * Filter data held by the course view model: the subject and teacher options, plus a pending
 * (selected) and a committed (applied) choice for each.
 */
class FilterState {
    var subjects:List<FreeSubjectFilter>? = null
    var teachers:List<FreeTeacherFilter>? = null
    var selectedSubject:FreeSubjectFilter? = null
    var appliedSubject:FreeSubjectFilter? = null
    var selectedTeacher:FreeTeacherFilter? = null
    var appliedTeacher:FreeTeacherFilter? = null
}
