/*
 * Holds the course filter options mapped from JSON keys; the raw fields stay private, and the
 * public getters give callers non-null lists and a kbnCd run through decodeUrl.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class CourseFilter(
    @SerializedName("kbn_cd")
    private val _kbnCd: String,

    @SerializedName("filter_doms")
    private val _domains: List<MyCourseDomainFilter>?,

    @SerializedName("filter_subjects")
    private val _subjects: List<MyCourseSubjectFilter>?,

    @SerializedName("filter_teachers")
    private val _teachers: List<MyCourseTeacherFilter>?
) {
    val domains: List<MyCourseDomainFilter> get() = _domains ?: emptyList()

    /**
     * Decoding runs on every read, and the stored value is never changed.
     */
    val kbnCd: String get() = _kbnCd.decodeUrl()

    val subjects: List<MyCourseSubjectFilter> get() = _subjects ?: emptyList()

    val teachers: List<MyCourseTeacherFilter> get() = _teachers ?: emptyList()
}
