/*
 * Gson-mapped notes reply whose getter turns an absent or null notes array into an empty list.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.course.Note

@Keep
data class NoteResponse(
    @SerializedName("notes") private val _notes: List<Note>?
) : ResultResponse() {

    val notes get(): List<Note> = _notes ?: listOf()
}
