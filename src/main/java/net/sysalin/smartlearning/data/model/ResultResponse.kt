/*
 * Base for API responses that carry result and msg; the getters turn a null into an empty string.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
abstract class ResultResponse {

  @SerializedName("result") private val _resultCode: String? = ""

  @SerializedName("msg") private val _message: String? = ""

  /**
   * Only the message goes through decodeUrl; resultCode is returned undecoded.
   */
  val message: String
    get() = (_message ?: "").decodeUrl()

  val resultCode: String
    get() = _resultCode ?: ""
}
