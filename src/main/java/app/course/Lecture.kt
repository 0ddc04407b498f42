/*
 * Describes one lecture as Gson reads it, plus three public download fields that callers update in
 * place. Text values stay in their received form, and the getters run them through decodeUrl.
 * setStatus and setStudyDate overwrite the stored values that those getters later read. The file
 * list holds LectureFile items, and equals, hashCode and toString cover every field, including the
 * download ones.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Lecture {

    @SerializedName(value = "lec_idx")
    private var lectureIndex = 0

    @SerializedName(value = "lec_cd")
    private var lectureCode: String? = null

    @SerializedName(value = "lec_nm")
    private var lectureName: String? = null

    @SerializedName(value = "lec_seq")
    private var lectureSeq = 0

    @SerializedName(value = "duration")
    private var duration = 0

    @SerializedName(value = "study_date")
    private var studyDate: String? = null

    @SerializedName(value = "status")
    private var status: String? = null

    @SerializedName(value = "player_kbn")
    private var playerKbn: String? = null

    @SerializedName(value = "relay_yn")
    private var continuePlaying = false

    @SerializedName(value = "files")
    private var files: ArrayList<LectureFile>? = null

    /**
     * These three have no SerializedName and start at 0 or false. They are part of equals and
     * hashCode, so each progress update makes the lecture unequal to its earlier state and changes
     * its hash.
     */
    var downloadStatus = 0
    var downloadProgress = 0
    var moreThanTwoTimesDownload = false

    fun getDuration(): Int {
        return duration
    }

    fun getFiles(): ArrayList<LectureFile> {
        // A null list yields a new empty ArrayList on every call. Items added to that returned
        // list are not stored, so the next call will not see them.
        return files ?: ArrayList()
    }

    fun getLectureCode(): String? {
        return decodeUrl(lectureCode)
    }

    fun getLectureIndex(): Int {
        return lectureIndex
    }

    fun getLectureName(): String? {
        return decodeUrl(lectureName)
    }

    fun getLectureSeq(): Int {
        return lectureSeq
    }

    fun getStatus(): String? {
        return decodeUrl(status)
    }

    /**
     * A null studyDate, through mapping or through setStudyDate(null), or an empty string is
     * shown as "-".
     */
    fun getStudyDate(): String {
        return studyDate?.takeIf { it.isNotEmpty() } ?: "-"
    }

    fun setStatus(status: String?) {
        // getStatus runs whatever is stored here through decodeUrl, including values set by this
        // method.
        this.status = status
    }

    fun setStudyDate(studyDate: String?) {
        this.studyDate = studyDate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Lecture) return false

        if (lectureIndex != other.lectureIndex) return false
        if (lectureCode != other.lectureCode) return false
        if (lectureName != other.lectureName) return false
        if (lectureSeq != other.lectureSeq) return false
        if (duration != other.duration) return false
        if (studyDate != other.studyDate) return false
        if (status != other.status) return false
        if (playerKbn != other.playerKbn) return false
        if (continuePlaying != other.continuePlaying) return false
        // Compares the raw field, so a null list and an empty list are unequal even though
        // getFiles returns an empty list for both. Non-null lists compare element by element with
        // LectureFile.equals.
        if (files != other.files) return false
        if (downloadStatus != other.downloadStatus) return false
        if (downloadProgress != other.downloadProgress) return false
        if (moreThanTwoTimesDownload != other.moreThanTwoTimesDownload) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lectureIndex
        result = 31 * result + lectureCode.hashCode()
        result = 31 * result + lectureName.hashCode()
        result = 31 * result + lectureSeq
        result = 31 * result + duration
        // A null field adds 0. For files, null adds 0 but an empty list adds 1, because an empty
        // list hashes to 1.
        result = 31 * result + studyDate.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + playerKbn.hashCode()
        // flags hash as 1 or 0
        result = 31 * result + (if (continuePlaying) 1 else 0)
        result = 31 * result + files.hashCode()
        result = 31 * result + downloadStatus
        result = 31 * result + downloadProgress
        result = 31 * result + (if (moreThanTwoTimesDownload) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "Lecture(lectureIndex=$lectureIndex, _lectureCode=$lectureCode, _lectureName=$lectureName, " +
                "lectureSeq=$lectureSeq, duration=$duration, _studyDate=$studyDate, _lectureStatus=$status, " +
                "_playerKbn=$playerKbn, _continuePlaying=$continuePlaying, _files=$files, " +
                "downloadStatus=$downloadStatus, downloadProgress=$downloadProgress, " +
                "moreThanTwoTimesDownload=$moreThanTwoTimesDownload)"
    }
}
