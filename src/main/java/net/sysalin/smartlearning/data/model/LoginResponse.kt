/*
 * Holds a parsed login reply: Gson fills four private raw strings from the JSON keys, and the
 * getters pass the key and info strings through decodeUrl on every read while both version strings
 * return unchanged.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class LoginResponse(
    @SerializedName("acc_key") private val _accKey: String,
    @SerializedName("enc_info") private val _encInfo: String,
    @SerializedName("ver_update") private val _updateVersion: String,
    @SerializedName("ver_recmd") private val _recommendedVersion: String
) : ResultResponse() {
    val accKey: String
        get() = _accKey.decodeUrl()
    val encInfo: String
        get() = _encInfo.decodeUrl()
    val recommendedVersion: String
        get() = _recommendedVersion
    val updateVersion: String
        get() = _updateVersion
}
