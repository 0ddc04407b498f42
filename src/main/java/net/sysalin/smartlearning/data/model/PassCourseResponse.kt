/*
 * Gson model for a pass-course listing. It holds the total item count, the courses, and the year,
 * domain, subject and teacher filter options, and it inherits the result code and message from
 * ResultResponse. The raw lists stay private and nullable, and each public getter turns a null
 * into an empty list.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import app.course.CourseInPass
import app.course.PassDomainFilter
import app.course.PassSubjectFilter
import app.course.PassTeacherFilter
import app.course.PassYearFilter
import com.google.gson.annotations.SerializedName

@Keep
data class PassCourseResponse(
  @SerializedName("item_total") val countOfItem: Int,

  @SerializedName("courses") private val _courses: List<CourseInPass>?,

  @SerializedName("filter_years") private val _years: List<PassYearFilter>?,

  @SerializedName("filter_doms") private val _domains: List<PassDomainFilter>?,

  @SerializedName("filter_subjects") private val _subjects: List<PassSubjectFilter>?,

  @SerializedName("filter_teachers") private val _teachers: List<PassTeacherFilter>?
) : ResultResponse() {

  /**
   * Each getter re-reads its backing field on every call and returns emptyList() when the JSON key
   * was missing or null.
   */
  val courses: List<CourseInPass>
    get() = _courses ?: emptyList()

  val domains: List<PassDomainFilter>
    get() = _domains ?: emptyList()

  val subjects: List<PassSubjectFilter>
    get() = _subjects ?: emptyList()

  val teachers: List<PassTeacherFilter>
    get() = _teachers ?: emptyList()

  val years: List<PassYearFilter>
    get() = _years ?: emptyList()
}
