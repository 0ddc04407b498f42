/*
 * Gson model for a popup: the image, code, start date, end date and link all arrive as strings.
 * Each public getter runs decodeUrl on its private field at every access, and the dates stay
 * strings, not parsed.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class Popup(
  @SerializedName("image") private val _image: String,
  @SerializedName("code") private val _code: String,
  @SerializedName("start_date") private val _startDate: String,
  @SerializedName("end_date") private val _endDate: String,
  @SerializedName("link") private val _link: String
) {

  val image: String
    get() = _image.decodeUrl()

  val code: String
    get() = _code.decodeUrl()

  val startDate: String
    get() = _startDate.decodeUrl()

  val endDate: String
    get() = _endDate.decodeUrl()

  val link: String
    get() = _link.decodeUrl()
}
