/*
 * Holds one teacher news item that Gson fills from JSON: an image, a title, a link, a view count
 * and an epoch-seconds date. The getters pass image, title and link through decodeUrl and format
 * the date as yyyy-MM-dd. equals, hashCode and toString use the raw fields.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TeacherNews {
    fun getDate(): String {
        // the server sends the date in seconds
        val d = Date(timestamp * 1000L)
        // The multiplication is done in Long, so 86400 seconds becomes 86,400,000 ms, exactly one
        // day after the epoch. Which calendar day prints depends on the default time zone.
        val f = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return f.format(d)
    }

    fun getLink(): String {
        return decodeUrl(link)
    }

    fun getImage(): String {
        return decodeUrl(image)
    }

    fun getTitle(): String {
        return decodeUrl(title)
    }

    fun getViews(): Int {
        return views
    }

    /**
     * Gson sets these private fields by reflection under the annotated keys. The no-argument
     * constructor leaves strings null and counts zero when a key is missing.
     */
    @SerializedName("image")
    private var image: String? = null


    @SerializedName("title")
    private var title: String? = null

    @SerializedName("date")
    private var timestamp: Long = 0

    @SerializedName("views")
    private var views: Int = 0

    @SerializedName("link")
    private var link: String? = null


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeacherNews) return false
        if (image != other.image) return false
        if (title != other.title) return false
        if (timestamp != other.timestamp) return false
        if (views != other.views) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        // Each nullable string adds 0 when null, so an item missing image, title and link hashes
        // only from timestamp and views.
        var result = image?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + views.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TeacherNews(_teacherImage=$image, _title=$title, _date=$timestamp, " +
                "views=$views, _link=$link)"
    }
}
