/*
 * Maps the init reply: a reqKey and two version strings, all of which are non-null in their Kotlin
 * types.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InitResponse(
    @SerializedName("req_key")
    val reqKey: String,

    @SerializedName("ver_update")
    private val _updateVersion: String,

    @SerializedName("ver_recmd")
    private val _recommendedVersion: String
) : ResultResponse() {

    /**
     * Both version getters return the stored text unchanged.
     */
    val recommendedVersion: String get() = _recommendedVersion

    val updateVersion: String get() = _updateVersion
}
