/*
 * Holds one notice that Gson fills from JSON: a title, a link, a view count and a date kept as
 * epoch seconds. The getters return display values by passing title and link through decodeUrl and
 * formatting the timestamp as yyyy-MM-dd. equals, hashCode and toString use the raw stored fields.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class Notice {
    fun getDate(): String {
        // the server sends the date in seconds
        val d = Date(timestamp * 1000L)
        // The formatter uses the device's default time zone and locale, so the same timestamp can
        // print as different calendar days in different zones.
        val f = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return f.format(d)
    }

    fun getLink(): String {
        return decodeUrl(link)
    }

    fun getTitle(): String {
        return decodeUrl(title)
    }

    fun getViews(): Int {
        return views
    }

    @SerializedName("title")
    private var title: String? = null

    /**
     * The JSON key "date" fills timestamp, and a missing key leaves 0, which getDate formats as
     * the epoch's day.
     */
    @SerializedName("date")
    private var timestamp: Long = 0

    @SerializedName("views")
    private var views: Int = 0

    @SerializedName("link")
    private var link: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Notice) return false
        if (title != other.title) return false
        if (timestamp != other.timestamp) return false
        if (views != other.views) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + views.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Notice(_title=$title, dateTimeStamp=$timestamp, views=$views, " +
                "_link=$link)"
    }
}
