/*
 * Gson-mapped pass entry whose string fields stay raw until a getter decodes them; numeric counts
 * and numbers are exposed directly.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class Pass(
    @SerializedName("type") private val _type: String,
    @SerializedName("dday") private val _dDay: Int,
    @SerializedName("pay_no") val payNo: Int,
    @SerializedName("sal_no") val salNo: Int,
    @SerializedName("pass_cd") private val _passCd: String,
    @SerializedName("pass_nm") private val _passName: String,
    @SerializedName("end_date") private val _endDate: String,
    @SerializedName("inbox_count") val countOfInBox: Int,
    @SerializedName("inbox_max") val countOfMax: Int
) {

    val type get() = _type.decodeUrl()
    /**
     * Derived from the decoded type and recomputed on each read, like the getters around it.
     */
    val limitProduct get() = type == "BIG"
    /**
     * Converts the number to decimal text, so 12 reads as "12", without decoding.
     */
    val dDay get() = _dDay.toString()
    val passCd get() = _passCd.decodeUrl()
    val passName get() = _passName.decodeUrl()
    /**
     * The end date stays a decoded string and is never parsed into a date here.
     */
    val endDate get() = _endDate.decodeUrl()
}
