/*
 * Gson-mapped teacher filter entry; the stored code and name are passed through decodeUrl each
 * time a getter reads them.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class MyCourseTeacherFilter(
    @SerializedName("tec_cd") private val _teacherCd: String = "",
    @SerializedName("tec_nm") private val _teacherName: String = ""
) {
    val teacherCd get() = _teacherCd.decodeUrl()
    val teacherName get() = _teacherName.decodeUrl()
}
