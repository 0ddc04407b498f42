/*
 * Gson model for a cast listing with filter options. Each list may be missing or null in the
 * response and is exposed as an empty list in that case. The total count comes from item_total and
 * is not derived from the size of casts.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import app.course.Cast
import app.course.CastSubjectFilter
import app.course.CastTeacherFilter
import app.course.CastThemeFilter
import com.google.gson.annotations.SerializedName

@Keep
data class CastResponse(
    @SerializedName("item_total")
    val countOfItem: Int,
    @SerializedName("casts")
    private val _casts: List<Cast>?,

    @SerializedName("filter_thms")
    private val _themeFilters: List<CastThemeFilter>?,

    @SerializedName("filter_subs")
    private val _subjectFilters: List<CastSubjectFilter>?,

    @SerializedName("filter_tecs")
    private val _teacherFilters: List<CastTeacherFilter>?
) : ResultResponse() {
    /**
     * The fallback is applied on each read, so callers never receive null.
     */
    val casts: List<Cast> get() = _casts ?: emptyList()
    val themeFilters: List<CastThemeFilter> get() = _themeFilters ?: emptyList()
    val subjectFilters: List<CastSubjectFilter> get() = _subjectFilters ?: emptyList()
    val teacherFilters: List<CastTeacherFilter> get() = _teacherFilters ?: emptyList()
}
