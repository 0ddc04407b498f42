/*
 * Models one enrolled course as Gson fills it from JSON. Raw strings stay private, and each public
 * getter passes its value through decodeUrl on every read, so no decoded copy is stored. Teacher
 * code, counts, d-day and progress are exposed as received. The last study date, progress and done
 * count are var, so callers can change them in place.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.preferences.decodeUrl

@Keep
data class MyCourse(
    @SerializedName("chr_cd") private val _courseCode: String,
    @SerializedName("chr_nm") private val _courseName: String,
    @SerializedName("pay_flg") private val _payFlag: String,
    @SerializedName("pay_no") private val payNo: Int,
    @SerializedName("app_no") private val _courseNo: String,
    @SerializedName("app_seq") private val _courseSeq: String,
    @SerializedName("dom_cd") private val _domainCd: String,
    @SerializedName("dom_nm") private val _domainName: String,
    @SerializedName("sub_cd") private val _subjectCd: String,
    @SerializedName("sub_nm") private val _subjectName: String,
    @SerializedName("step_cd") private val stepCd: String,
    @SerializedName("step_nm") private val _stepName: String,
    @SerializedName("tec_cd") val teacherCd: String,
    @SerializedName("tec_nm") private val _teacherName: String,
    @SerializedName("tec_img") private val _teacherImage: String,
    @SerializedName("tec_max_img") private val _teacherMaxImage: String,
    @SerializedName("start_date") private val _startDate: String?,
    @SerializedName("end_date") private val _endDate: String?,
    @SerializedName("study_date") var _lastStudyDate: String?,
    @SerializedName("progress") var progress: Int,
    @SerializedName("dday") val dDay: Int,
    @SerializedName("lec_hit") var countOfDone: Int,
    @SerializedName("lec_total") val countOfAllCourse: Int,
    @SerializedName("del_btn") private val _deletable: String
) {
    /**
     * Decoding runs again on each access, so repeated reads pay the decodeUrl cost every time.
     */
    val courseCode: String
        get() = _courseCode.decodeUrl()
    val courseName: String
        get() = _courseName.decodeUrl()
    val payFlag: String
        get() = _payFlag.decodeUrl()
    val courseNo: String
        get() = _courseNo.decodeUrl()
    val courseSeq: String
        get() = _courseSeq.decodeUrl()
    val domainCd: String
        get() = _domainCd.decodeUrl()
    val domainName: String
        get() = _domainName.decodeUrl()
    val subjectCd: String
        get() = _subjectCd.decodeUrl()
    val subjectName: String
        get() = _subjectName.decodeUrl()
    val stepName: String
        get() = _stepName.decodeUrl()
    val teacherName: String
        get() = _teacherName.decodeUrl()
    val teacherImage: String
        get() = _teacherImage.decodeUrl()
    val teacherMaxImage: String
        get() = _teacherMaxImage.decodeUrl()
    /**
     * A null start or end date becomes an empty string, so callers never get null; a present value
     * is decoded first.
     */
    val startDate: String
        get() = _startDate?.decodeUrl() ?: ""
    val endDate: String
        get() = _endDate?.decodeUrl() ?: ""
    /**
     * Reads the mutable _lastStudyDate on each call, so a value assigned to it shows up here
     * immediately.
     */
    val lastStudyDate: String
        get() = _lastStudyDate?.decodeUrl() ?: ""
    /**
     * Only the exact raw string "Y" gives true; "y", "N", an empty string or any other value gives
     * false, with no decoding applied before the comparison.
     */
    val deletable: Boolean
        get() = _deletable == "Y"
}
