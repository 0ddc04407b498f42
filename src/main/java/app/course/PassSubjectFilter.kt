/*
 * Wraps one subject filter entry read from the sub_cd and sub_nm JSON keys. Code and name are run
 * through decodeUrl only when read, and equals and hashCode work on the undecoded values.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

/**
 * Because both parameters default to empty strings, Kotlin provides a no-argument constructor, so
 * an absent key reads as empty.
 */
class PassSubjectFilter(
    @SerializedName("sub_cd") private val subjectCd: String = "",
    @SerializedName("sub_nm") private val subjectName: String = ""
) {
    fun getSubjectCd(): String {
        return decodeUrl(subjectCd)
    }

    fun getSubjectName(): String {
        return decodeUrl(subjectName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassSubjectFilter) return false
        if (subjectCd != other.subjectCd) return false
        if (subjectName != other.subjectName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subjectCd.hashCode()
        result = 31 * result + subjectName.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassSubjectFilter(_subjectCd=$subjectCd, _subjectName=$subjectName)"
    }
}
