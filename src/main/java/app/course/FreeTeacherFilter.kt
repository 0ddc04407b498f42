/*
 * Pairs a teacher code with its name, as Gson reads them from tec_cd and tec_nm, and returns each
 * through decodeUrl. As a data class, it gets equals and hashCode over both stored values, and
 * only toString is written by hand.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

data class FreeTeacherFilter(
    @SerializedName(value = "tec_cd")
    private val teacherCode: String = "",
    @SerializedName(value = "tec_nm")
    private val teacherName: String = ""
) {
    fun getTeacherCode(): String? {
        return decodeUrl(teacherCode)
    }

    fun getTeacherName(): String? {
        return decodeUrl(teacherName)
    }

    override fun toString(): String {
        return "FreeTeacherFilter(_teacherCode=$teacherCode, _teacherName=$teacherName)"
    }
}
