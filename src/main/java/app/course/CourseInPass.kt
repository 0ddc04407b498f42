/*
 * Holds one course entry that Gson fills from the JSON keys named in each SerializedName
 * annotation. Every text value is stored as received and goes through decodeUrl only when a getter
 * reads it. Two derived flags read the raw codes: isInBox needs the exact string "1", and
 * isPreviewable treats anything except "0" as previewable. The selected flag sits beside the
 * mapped fields, and equals, hashCode and toString all include it, so the three agree on which
 * fields define an instance.
 */
package app.course

import app.preferences.decodeUrl
import com.google.gson.annotations.SerializedName

class CourseInPass {
    /**
     * Gson binds each private field to the JSON key in its annotation. The class has no setters
     * for these fields, so they keep the form in which the response delivered them.
     */
    @SerializedName(value = "chr_cd")
    private var courseCode: String? = null
    @SerializedName(value = "chr_nm")
    private var courseName: String? = null
    @SerializedName(value = "dom_cd")
    private var domainCode: String? = null
    @SerializedName(value = "dom_nm")
    private var domainName: String? = null
    @SerializedName(value = "sub_cd")
    private var subjectCode: String? = null
    @SerializedName(value = "sub_nm")
    private var subjectName: String? = null
    @SerializedName(value = "step_cd")
    private var stepCode: String? = null
    @SerializedName(value = "step_nm")
    private var stepName: String? = null
    @SerializedName(value = "tec_cd")
    private var teacherCode: String? = null
    @SerializedName(value = "tec_nm")
    private var teacherName: String? = null
    @SerializedName(value = "tec_img")
    private var teacherImage: String? = null
    @SerializedName(value = "tec_max_img")
    private var teacherMaxImage: String? = null
    @SerializedName(value = "inbox_flg")
    private var inBoxFlag: String? = null
    @SerializedName(value = "preview")
    private var previewCode: String? = null
    @SerializedName(value = "grade")
    private var grade: String? = null
    /**
     * Has no SerializedName and starts false. Because equals and hashCode include it, toggling it
     * changes both, so an instance must not be toggled while it is held in a hash-based set or
     * map.
     */
    var selected = false

    fun isInBox(): Boolean {
        // Only the exact string "1" counts: null, "0", "Y" and " 1" all return false.
        return inBoxFlag == "1"
    }

    fun getCourseCode(): String? {
        // Each text getter decodes on every call and caches nothing, so the field itself always
        // keeps its received form.
        return decodeUrl(courseCode)
    }

    fun getCourseName(): String? {
        return decodeUrl(courseName)
    }

    fun getDomainCode(): String? {
        return decodeUrl(domainCode)
    }

    fun getGrade(): String? {
        return decodeUrl(grade)
    }

    fun isPreviewable(): Boolean {
        // This tests for inequality with "0", so null, "" and "1" all yield true; only an exact
        // "0" turns previewing off.
        return previewCode != "0"
    }

    fun getPreviewCode(): String? {
        // Unlike the text getters, this returns the stored code without passing it through
        // decodeUrl.
        return previewCode
    }

    fun getStepName(): String? {
        return decodeUrl(stepName)
    }

    fun getSubjectName(): String? {
        return decodeUrl(subjectName)
    }

    fun getTeacherName(): String? {
        return decodeUrl(teacherName)
    }

    override fun equals(other: Any?): Boolean {
           if (this === other) {
               return true
           }
           if (other !is CourseInPass) {
               return false
           }
           // Compares the raw stored strings, not the decoded ones. Two entries that decode to the
           // same text but arrived encoded differently are therefore unequal.
           return courseCode == other.courseCode
                   && courseName == other.courseName
                   && domainCode == other.domainCode
                   && domainName == other.domainName
                   && subjectCode == other.subjectCode
                   && subjectName == other.subjectName
                   && stepCode == other.stepCode
                   && stepName == other.stepName
                   && teacherCode == other.teacherCode
                   && teacherName == other.teacherName
                   && teacherImage == other.teacherImage
                   && teacherMaxImage == other.teacherMaxImage
                   && inBoxFlag == other.inBoxFlag
                   && previewCode == other.previewCode
                   && grade == other.grade
                   && selected == other.selected
       }

       override fun hashCode(): Int {
           // Kotlin's hashCode on a nullable String returns 0 for null, so a missing field adds 0
           // before the next multiply by 31. Int arithmetic wraps on overflow, and the fields are
           // folded in the same order that equals compares them.
           var result = courseCode.hashCode()
           result = 31 * result + courseName.hashCode()
           result = 31 * result + domainCode.hashCode()
           result = 31 * result + domainName.hashCode()
           result = 31 * result + subjectCode.hashCode()
           result = 31 * result + subjectName.hashCode()
           result = 31 * result + stepCode.hashCode()
           result = 31 * result + stepName.hashCode()
           result = 31 * result + teacherCode.hashCode()
           result = 31 * result + teacherName.hashCode()
           result = 31 * result + teacherImage.hashCode()
           result = 31 * result + teacherMaxImage.hashCode()
           result = 31 * result + inBoxFlag.hashCode()
           result = 31 * result + previewCode.hashCode()
           result = 31 * result + grade.hashCode()
           // the flag hashes as 1 or 0
           result = 31 * result + (if (selected) 1 else 0)
           return result
       }

       override fun toString(): String {
           // Prints the raw stored values, not the decoded ones that the getters return.
           return "CourseInPass(_courseCode=$courseCode, _courseName=$courseName, _domainCd=$domainCode, " +
                   "_domainName=$domainName, _subjectCd=$subjectCode, _subjectName=$subjectName, " +
                   "_stepCd=$stepCode, _stepName=$stepName, _teacherCd=$teacherCode, _teacherName=$teacherName, " +
                   "_teacherImage=$teacherImage, _teacherMaxImage=$teacherMaxImage, inBoxFlag=$inBoxFlag, " +
                   "previewCode=$previewCode, _grade=$grade, selected=$selected)"
       }
}
