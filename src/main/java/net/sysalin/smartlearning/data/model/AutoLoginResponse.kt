/*
 * Gson response model extending ResultResponse, whose private fields are filled from snake-case
 * keys. The key and encrypted info pass through decodeUrl on every read, while the version strings
 * are returned as stored.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

/**
 * Keep stops shrinking tools from renaming the fields that Gson fills by reflection.
 */
@Keep
data class AutoLoginResponse(
    @SerializedName("acc_key")
    private val _accKey: String,
    @SerializedName("enc_info")
    private val _encInfo: String,
    @SerializedName("ver_update")
    private val _updateVersion: String,
    @SerializedName("ver_recmd")
    private val _recommendedVersion: String
) : ResultResponse() {

    val recommendedVersion: String
        get() = _recommendedVersion

    val updateVersion: String
        get() = _updateVersion

    val encInfo: String
        get() = _encInfo.decodeUrl()

    val accKey: String
        get() = _accKey.decodeUrl()
}
