/*
 * Gson-mapped subject filter entry; the stored code and name are passed through decodeUrl each
 * time a getter reads them.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class MyCourseSubjectFilter(
    @SerializedName("sub_cd") private val _subjectCd: String = "",
    @SerializedName("sub_nm") private val _subjectName: String = ""
) {
    val subjectCd get() = _subjectCd.decodeUrl()
    val subjectName get() = _subjectName.decodeUrl()
}
