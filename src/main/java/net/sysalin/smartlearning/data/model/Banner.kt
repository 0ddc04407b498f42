/*
 * Serializable banner model whose image and link are stored raw and passed through decodeUrl each
 * time they are read.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import app.preferences.decodeUrl

@Keep
data class Banner(
    @SerializedName("image")
    private val _image: String,
    @SerializedName("link")
    private val _link: String
) : Serializable {
    val image: String
        get() = _image.decodeUrl()

    val link: String
        get() = _link.decodeUrl()
}
