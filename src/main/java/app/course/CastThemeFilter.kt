package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

/**
 * A theme chip of the cast filter; the no-argument instance stands for "all" and sends no code.
 */
data class CastThemeFilter(
    @SerializedName("thm_cd") private val code: String = "",
    @SerializedName("thm_nm") private val name: String = ""
) {
    /**
     * Label and code are both decoded on each call, and the raw encoded fields stay private.
     */
    fun label(): String = decodeUrl(name)

    fun toCodes(): String = decodeUrl(code)
}
