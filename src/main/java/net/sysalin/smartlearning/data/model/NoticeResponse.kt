/*
 * Gson-mapped notices reply whose getter turns an absent or null notices array into an empty list.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.course.Notice

@Keep
data class NoticeResponse(
    @SerializedName("notices") private val _notices: List<Notice>?
) : ResultResponse() {

    val notices get(): List<Notice> = _notices ?: listOf()
}
