package app.state

import androidx.lifecycle.Observer
import net.sysalin.smartlearning.data.model.CourseFilter
import net.sysalin.smartlearning.data.model.MyCourseSubjectFilter
import net.sysalin.smartlearning.data.model.MyCourseTeacherFilter

/**
 * Filter of a study-room list (courses in class, closed courses). [sort], [subjectFilter] and
 * [teacherFilter] are what the list is loaded with; [sortOrder], [selectedSubject] and
 * [selectedTeacher] are the choices in the open filter sheet, applied by its Apply button; setting
 * an applied value (as a reload does) sets the sheet's choice with it.
 * Observing a CourseFilter takes its subjects and teachers as the sheet's chips.
 */
class CourseFilterState : Observer<CourseFilter?> {
    /**
     * Each applied setter copies its value into the sheet's choice, so after a reload the sheet
     * shows what was loaded.
     */
    var sort: String = "1"
        set(value) { field = value; sortOrder = value }
    var subjectFilter: MyCourseSubjectFilter? = null
        set(value) { field = value; selectedSubject = value }
    var teacherFilter: MyCourseTeacherFilter? = null
        set(value) { field = value; selectedTeacher = value }
    var keyword: String = ""
    var kind: String? = null
    var period: String? = null

    var sortOrder: String = ""
    var selectedSubject: MyCourseSubjectFilter? = null
    var selectedTeacher: MyCourseTeacherFilter? = null

    val defaultSortOrder: String = "1"
    val defaultSubject: MyCourseSubjectFilter = MyCourseSubjectFilter()
    val defaultTeacher: MyCourseTeacherFilter = MyCourseTeacherFilter()

    var subjects: List<MyCourseSubjectFilter>? = null
    var teachers: List<MyCourseTeacherFilter>? = null

    /**
     * A null filter clears both chip lists.
     */
    override fun onChanged(value: CourseFilter?) {
        subjects = value?.subjects
        teachers = value?.teachers
    }

    /** Copies the sheet's choices into the filter the list is loaded with. */
    fun apply() {
        // An empty sheet sort applies the default "1". Subject and teacher are applied as they
        // are, null included.
        sort = sortOrder.ifEmpty { defaultSortOrder }
        subjectFilter = selectedSubject
        teacherFilter = selectedTeacher
    }
}
