/*
 * Book model filled by Gson. All four public properties return their stored text passed through
 * decodeUrl, which is computed again on every access rather than cached.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class BestBook(
    @SerializedName("image")
    private val _image: String,
    @SerializedName("title")
    private val _title: String,
    @SerializedName("sub_nm")
    private val _subjectName: String,
    @SerializedName("link")
    private val _link: String
) {

    val image: String
        get() = _image.decodeUrl()

    val link: String
        get() = _link.decodeUrl()

    val subjectName: String
        get() = _subjectName.decodeUrl()

    val title: String
        get() = _title.decodeUrl()
}
