/*
 * Holds the pass filter sheet's state: option lists for year, domain, subject and teacher, the
 * picks being made in the sheet, the applied picks, a keyword and a sort order. clear drops only
 * the in-sheet picks, while reset also wipes the applied picks, keyword and sort order.
 */
package app.pass.ui

import app.course.PassDomainFilter
import app.course.PassSubjectFilter
import app.course.PassTeacherFilter
import app.course.PassYearFilter

class FilterState {
    /**
     * Neither clear nor reset touches the option lists, so they survive both.
     */
    var yearFilters: List<PassYearFilter>? = null
    var domainFilters: List<PassDomainFilter>? = null
    var subjectFilters: List<PassSubjectFilter>? = null
    var teacherFilters: List<PassTeacherFilter>? = null
    var selectedYear: PassYearFilter? = null
    var selectedDomain: PassDomainFilter? = null
    var selectedSubject: PassSubjectFilter? = null
    var selectedTeacher: PassTeacherFilter? = null
    var keyword: String = ""
    /**
     * Default sort order; reset restores this same value.
     */
    var sortOrder: String = "1"

    var initialYear: PassYearFilter? = null
    var initialDomain: PassDomainFilter? = null
    var initialSubject: PassSubjectFilter? = null
    var initialTeacher: PassTeacherFilter? = null

    /** Clears the picks in the filter sheet; the applied (initial) picks stay. */
    fun clear() {
        selectedYear = null
        selectedDomain = null
        selectedSubject = null
        selectedTeacher = null
    }

    /**
     * Returns everything but the option lists to its starting values: sort order "1", an empty
     * keyword, and no applied or selected picks.
     */
    fun reset() {
        sortOrder = "1"
        initialYear = null
        initialDomain = null
        initialSubject = null
        initialTeacher = null
        keyword = ""
        selectedYear = null
        selectedDomain = null
        selectedSubject = null
        selectedTeacher = null
    }
}
