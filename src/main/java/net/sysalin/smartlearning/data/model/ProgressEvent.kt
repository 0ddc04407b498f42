/*
 * Gson model for a progress event with an image, title and link; each getter runs decodeUrl on the
 * raw field at every access rather than caching it.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class ProgressEvent(
  @SerializedName("image") private val _imageUrl: String,
  @SerializedName("title") private val _title: String,
  @SerializedName("link") private val _link: String
) {

  val imageUrl: String
    get() = _imageUrl.decodeUrl()

  val title: String
    get() = _title.decodeUrl()

  val link: String
    get() = _link.decodeUrl()
}
