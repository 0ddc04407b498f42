/*
 * Wraps one teacher filter entry taken from the tec_cd and tec_nm JSON keys. Each getter returns
 * decodeUrl of the stored text, while equality, hashing and toString see the stored text itself.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

/**
 * Both defaults being empty strings gives the class a no-argument constructor, so a key missing
 * from the JSON leaves that field empty.
 */
class PassTeacherFilter(
    @SerializedName("tec_cd") private val teacherCd: String = "",
    @SerializedName("tec_nm") private val teacherName: String = ""
) {
    fun getTeacherCd(): String {
        return decodeUrl(teacherCd)
    }

    fun getTeacherName(): String {
        return decodeUrl(teacherName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassTeacherFilter) return false
        if (teacherCd != other.teacherCd) return false
        if (teacherName != other.teacherName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = teacherCd.hashCode()
        result = 31 * result + teacherName.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassTeacherFilter(_teacherCd=$teacherCd, _teacherName=$teacherName)"
    }
}
