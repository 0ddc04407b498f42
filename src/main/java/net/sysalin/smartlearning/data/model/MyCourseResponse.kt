/*
 * Gson-mapped reply carrying the item_total count and lists of passes, courses and filters.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyCourseResponse(
    @SerializedName("item_total") val countOfCourse: Int,
    @SerializedName("passes") private val _passes: List<Pass>?,
    @SerializedName("courses") private val _myCourses: List<MyCourse>?,
    @SerializedName("filters") private val _filters: List<CourseFilter>?
) : ResultResponse() {

    /**
     * An absent or null JSON array leaves the field null, and each getter below then returns an
     * empty list.
     */
    val passes get(): List<Pass> = _passes ?: listOf()
    val myCourses get(): List<MyCourse> = _myCourses ?: listOf()
    val filters get(): List<CourseFilter> = _filters ?: listOf()
}
