/*
 * Wraps the tec_news list plus the inherited result and message; news returns an empty list when
 * the field is null.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import app.course.TeacherNews
import com.google.gson.annotations.SerializedName

@Keep
data class TeacherNewsResponse(@SerializedName("tec_news") private val _news: List<TeacherNews>?) :
  ResultResponse() {

  val news: List<TeacherNews>
    get() = _news ?: emptyList()
}
