/*
 * Maps a lecture reply of apps, books and lectures over ResultResponse.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import course.Book
import app.course.Lecture

@Keep
data class LectureResponse(
    @SerializedName("apps")
    val apps: List<Any>?,

    @SerializedName("books")
    private val _books: List<Book>?,

    @SerializedName("lectures")
    private val _lectures: List<Lecture>?
) : ResultResponse() {

    /**
     * Books and lectures default to empty lists, while apps stays nullable and untyped.
     */
    val books: List<Book> get() = _books ?: emptyList()

    val lectures: List<Lecture> get() = _lectures ?: emptyList()
}
