/*
 * Maps the free course list reply over ResultResponse: a total item count, the courses, and the
 * subject and teacher filters.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.course.FreeCourse
import app.course.FreeSubjectFilter
import app.course.FreeTeacherFilter

@Keep
data class FreeCourseResponse(
    @SerializedName("item_total")
    val countOfItem: Int,

    @SerializedName("frees")
    private val _freeCourses: List<FreeCourse>?,

    @SerializedName("filter_subs")
    val subjectFilters: List<FreeSubjectFilter>?,

    @SerializedName("filter_tecs")
    val teacherFilters: List<FreeTeacherFilter>?,
) : ResultResponse() {
    /**
     * Only the course list defaults to empty; both filter lists can still be null.
     */
    val freeCourses: List<FreeCourse> get() = _freeCourses ?: emptyList()
}
