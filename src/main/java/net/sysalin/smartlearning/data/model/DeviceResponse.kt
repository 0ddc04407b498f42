/*
 * Carries one device record on top of ResultResponse, and every constructor field has a default of
 * empty text or zero.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class DeviceResponse(
    @SerializedName("d_flg")
    val deviceFlag: Int = 0,

    @SerializedName("d_id")
    val d_id: String = "",

    @SerializedName("d_nm")
    private val _registeredDeviceName: String = "",

    @SerializedName("d_app_nm")
    private val _whichAppRegisteredThis: String = "",

    @SerializedName("d_reg_dt")
    val registrationDate: String = ""
) : ResultResponse() {

    /**
     * Both names are passed through decodeUrl on each read, while d_id and registrationDate are
     * returned as stored.
     */
    val registeredDeviceName: String get() = _registeredDeviceName.decodeUrl()

    val whichAppRegisteredThis: String get() = _whichAppRegisteredThis.decodeUrl()
}
