package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

/**
 * A teacher chip of the cast filter; the no-argument instance stands for "all" and sends no code.
 */
data class CastTeacherFilter(
    @SerializedName("tec_cd") private val code: String = "",
    @SerializedName("tec_nm") private val name: String = ""
) {
    /**
     * Label and code are both decoded on each call, and the raw encoded fields stay private.
     */
    fun label(): String = decodeUrl(name)

    fun toCodes(): String = decodeUrl(code)
}
