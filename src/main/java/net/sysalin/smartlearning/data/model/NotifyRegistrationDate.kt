/*
 * Gson-mapped holder of three Long values for the last notice, news and note registration, each
 * defaulting to 0; it implements Serializable.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class NotifyRegistrationDate(
    @SerializedName("last_noti") val lastNoticeReg: Long = 0L,
    @SerializedName("last_new") val lastNewsReg: Long = 0L,
    @SerializedName("last_note") val lastNoteReg: Long = 0L
) : Serializable
