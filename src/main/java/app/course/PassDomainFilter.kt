/*
 * Wraps one domain filter entry that Gson reads from the dom_cd and dom_nm keys. The getters run
 * each value through decodeUrl, while equality and hashing compare the stored strings.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a missing key
 * leaves an empty string.
 */
class PassDomainFilter(
    @SerializedName("dom_cd") private val domainCd: String = "",
    @SerializedName("dom_nm") private val domainName: String = ""
) {
    fun getDomainCd(): String {
        return decodeUrl(domainCd)
    }

    fun getDomainName(): String {
        return decodeUrl(domainName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassDomainFilter) return false
        if (domainCd != other.domainCd) return false
        if (domainName != other.domainName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = domainCd.hashCode()
        result = 31 * result + domainName.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassDomainFilter(_domainCd=$domainCd, _domainName=$domainName)"
    }
}
