/*
 * Pairs a subject code with its name, as Gson reads them from sub_cd and sub_nm, and returns each
 * through decodeUrl. As a data class, it gets equals and hashCode over both stored values, and
 * only toString is written by hand.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

data class FreeSubjectFilter(
    @SerializedName(value = "sub_cd")
    private val subjectCode: String = "",
    @SerializedName(value = "sub_nm")
    private val subjectName: String = ""
) {
    fun getSubjectCode(): String? {
        return decodeUrl(subjectCode)
    }

    fun getSubjectName(): String? {
        return decodeUrl(subjectName)
    }

    override fun toString(): String {
        return "FreeSubjectFilter(_subjectCode=$subjectCode, _subjectName=$subjectName)"
    }
}
