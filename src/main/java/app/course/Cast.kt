/*
 * Holds one cast as Gson reads it: the raw text fields stay private under their server keys, each
 * public getter passes its field through decodeUrl, and the four counts are exposed as read.
 * Because every constructor parameter has a default, Kotlin gives the class a no-argument
 * constructor, so a key missing from the JSON leaves an empty string or zero. Several getters are
 * aliases of one another, so a layout can bind either name and get the same text.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

/**
 * One cast of the cast list. Text fields arrive URL-encoded and are decoded on each read; the
 * list rows and the cast page read these getters.
 */
class Cast(
    @SerializedName("cast_cd") private val castCd: String = "",
    @SerializedName("title") private val _title: String = "",
    @SerializedName("sub_title") private val _subtitle: String = "",
    @SerializedName("description") private val _description: String = "",
    @SerializedName("thm_nm") private val _category: String = "",
    @SerializedName("sub_nm") private val _subject: String = "",
    @SerializedName("tec_nm") private val _teacherName: String = "",
    @SerializedName("image") private val _thumbNail: String = "",
    @SerializedName("tec_img") private val _profileImageUrl: String = "",
    @SerializedName("bg_color") private val _color: String = "",
    @SerializedName("cast_type") private val _type: String = "",
    @SerializedName("status") private val _status: String = "",
    @SerializedName("price") private val _price: String = "",
    @SerializedName("page_cnt") val pageCount: Int = 0,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("lesson_nm") private val _lessonName: String = "",
    @SerializedName("lesson_cnt") val totalLesson: Int = 0,
    @SerializedName("tutor_cnt") val tutorNumber: Int = 0,
    @SerializedName("url") private val _url: String = ""
) {
    val title get() = decodeUrl(_title)
    val subtitle get() = decodeUrl(_subtitle)
    val description get() = decodeUrl(_description)
    val category get() = decodeUrl(_category)
    val subject get() = decodeUrl(_subject)
    val teacherName get() = decodeUrl(_teacherName)
    /**
     * Alias of teacherName; it decodes the same field again rather than keeping a result.
     */
    val teacher get() = teacherName
    val thumbNail get() = decodeUrl(_thumbNail)
    /**
     * image and imageUrl both return thumbNail, so all three read the one image field.
     */
    val image get() = thumbNail
    val imageUrl get() = thumbNail
    val profileImageUrl get() = decodeUrl(_profileImageUrl)
    val color get() = decodeUrl(_color)
    /**
     * Same decoded text as color; whether it parses as a colour is left to whoever reads it.
     */
    val backgroundColor get() = color
    val type get() = decodeUrl(_type)
    val status get() = decodeUrl(_status)
    val price get() = decodeUrl(_price)
    val lessonName get() = decodeUrl(_lessonName)
    val url get() = decodeUrl(_url)
}
