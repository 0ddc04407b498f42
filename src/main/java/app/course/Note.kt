/*
 * Represents one note read by Gson. The title and content are decoded on read, and the date is
 * kept as a number that getDateText formats as a calendar day. equals, hashCode and toString use
 * the raw stored values.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Note {

    @SerializedName(value = "title")
    private var title: String? = null

    @SerializedName(value = "date")
    private var date : Long = 0

    @SerializedName(value = "content")
    private var content: String? = null

    fun getContent(): String? {
        return decodeUrl(content)
    }

    fun getDateText(): String {
        // date is given in seconds
        val daysOfWeekDate = Date(date * 1000L)
        // A new formatter is built on each call and uses the device's default locale and time
        // zone. The same value can therefore print different days: a date of 0 is 1970-01-01 in
        // UTC but 1969-12-31 in any zone west of UTC.
        val dfs = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dfs.format(daysOfWeekDate)
    }

    fun getTitle(): String? {
        return decodeUrl(title)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Note) return false

        if (title != other.title) return false
        if (date != other.date) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // date is a Long, so its hashCode folds the high and low 32 bits together with XOR before
        // the fold by 31.
        result = 31 * result + date.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun toString(): String {
        return "Note(_title=$title, _date=$date, _content=$content)"
    }

}
