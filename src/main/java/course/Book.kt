/*
 * Gson model for one book of a course. The encoded fields stay private, and each public property
 * decodes its field on every read, so nothing decoded is cached and reading twice decodes twice.
 */
package course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

/**
 * A book of a course (the course detail's book list). Text fields arrive URL-encoded.
 */
class Book(
    @SerializedName("image") private val _coverUrl: String = "",
    @SerializedName("sub_title") private val _subtitle: String = "",
    @SerializedName("author") private val _author: String = "",
    @SerializedName("publisher") private val _publisher: String = "",
    @SerializedName("status") private val _status: String = "",
    @SerializedName("status_nm") private val _statusText: String = "",
    @SerializedName("url") private val _url: String = ""
) {
    val coverUrl get() = decodeUrl(_coverUrl)
    val subtitle get() = decodeUrl(_subtitle)
    val author get() = decodeUrl(_author)
    val publisher get() = decodeUrl(_publisher)
    val status get() = decodeUrl(_status)
    val statusText get() = decodeUrl(_statusText)
    val url get() = decodeUrl(_url)
}
