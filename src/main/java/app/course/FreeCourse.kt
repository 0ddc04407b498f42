/*
 * Holds one free-course entry that Gson maps from JSON keys. The two codes are stored as Int
 * fields starting at 0, and the text values are kept in their received form. Five getters pass
 * their text through decodeUrl on read. Fields without a getter still take part in equality and
 * hashing, and toString prints the raw values.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

class FreeCourse {
    /**
     * chr_cd and sub_cd are bound to Int fields here, while the other course classes bind the same
     * keys to strings.
     */
    @SerializedName(value = "chr_cd")
    private var courseCode = 0
    @SerializedName(value = "chr_nm")
    private var courseName: String? = null
    @SerializedName(value = "hot_key")
    private var courseInfo: String? = null
    @SerializedName(value = "sub_cd")
    private var subjectCode = 0
    @SerializedName(value = "sub_nm")
    private var subjectName: String? = null
    @SerializedName(value = "tec_cd")
    private var teacherCode: String? = null
    @SerializedName(value = "tec_nm")
    private var teacherName: String? = null
    @SerializedName(value = "tec_img")
    private var teacherImage: String? = null
    @SerializedName(value = "link")
    private var courseLink: String? = null

    fun getCourseInfo(): String? {
        return decodeUrl(courseInfo)
    }

    fun getCourseLink(): String? {
        return decodeUrl(courseLink)
    }

    fun getCourseName(): String? {
        return decodeUrl(courseName)
    }

    fun getTeacherImage(): String? {
        // The teacher image is passed through decodeUrl before it is returned; CourseInPass
        // exposes no getter for its image fields.
        return decodeUrl(teacherImage)
    }

    fun getTeacherName(): String? {
        return decodeUrl(teacherName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FreeCourse) return false
        if (courseCode != other.courseCode) return false
        if (courseName != other.courseName) return false
        if (courseInfo != other.courseInfo) return false
        if (subjectCode != other.subjectCode) return false
        if (subjectName != other.subjectName) return false
        if (teacherCode != other.teacherCode) return false
        if (teacherName != other.teacherName) return false
        if (teacherImage != other.teacherImage) return false
        if (courseLink != other.courseLink) return false
        return true
    }

    override fun hashCode(): Int {
        // The Int codes enter the hash as themselves. Nullable strings add 0 when null, so an
        // entry with every field unset hashes to 0.
        var result = courseCode
        result = 31 * result + courseName.hashCode()
        result = 31 * result + courseInfo.hashCode()
        result = 31 * result + subjectCode
        result = 31 * result + subjectName.hashCode()
        result = 31 * result + teacherCode.hashCode()
        result = 31 * result + teacherName.hashCode()
        result = 31 * result + teacherImage.hashCode()
        result = 31 * result + courseLink.hashCode()
        return result
    }

    override fun toString(): String {
        // Shows the raw stored strings, not the decoded getter results.
        return "FreeCourse(courseCode=$courseCode, _courseName=$courseName, _courseInfo=$courseInfo, " +
                "subjectCode=$subjectCode, _subjectName=$subjectName, _teacherCode=$teacherCode, " +
                "_teacherName=$teacherName, _teacherImage=$teacherImage, _courseLink=$courseLink)"
    }

}
