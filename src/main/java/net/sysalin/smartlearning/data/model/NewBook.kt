/*
 * Gson-mapped new book entry with image, title, subject name and link, each stored raw and passed
 * through decodeUrl on read.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class NewBook(
    @SerializedName("image") private val _image: String,
    @SerializedName("title") private val _title: String,
    @SerializedName("sub_nm") private val _subjectName: String,
    @SerializedName("link") private val _link: String
) {

    /**
     * Nothing is cached, so every read decodes again.
     */
    val image get() = _image.decodeUrl()
    val title get() = _title.decodeUrl()
    val subjectName get() = _subjectName.decodeUrl()
    val link get() = _link.decodeUrl()
}
