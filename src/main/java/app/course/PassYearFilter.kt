/*
 * Wraps a single year value from the "year" JSON key and returns it through decodeUrl. It compares
 * and hashes on the stored string alone, so its hash equals that string's hash.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

class PassYearFilter(@SerializedName("year") private val year: String = "") {
    fun getYear(): String {
        return decodeUrl(year)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassYearFilter) return false
        if (year != other.year) return false

        return true
    }

    override fun hashCode(): Int {
        return year.hashCode()
    }

    override fun toString(): String {
        return "PassYearFilter(_year=$year)"
    }
}
