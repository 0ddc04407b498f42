/*
 * Carries one course's summary as seventeen non-null constructor properties. It implements
 * java.io.Serializable, so an instance can be written by Java serialization. Its equals, hashCode
 * and toString each cover every property in declaration order.
 */
package app.course

import java.io.Serializable

/**
 * countOfDone and progress are the only var properties. Changing either one alters equals and
 * hashCode, so an instance must not be updated in place while it is a key in a hash-based set or
 * map.
 */
class CourseInfo(
    val courseName: String,
    val dDay: String,
    var countOfDone: Int,
    val countOfAllCourse: Int,
    var progress: Int,
    val teacherMaxImage: String,
    val teacherImage: String,
    val teacherName: String,
    val teacherCode: String,
    val subject: String,
    val subjectCode: String,
    val domainCode: String,
    val domainName: String,
    val endDate: String,
    val courseNo: String,
    val courseSeq: String,
    val courseCode: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CourseInfo) return false
        // Checks one property at a time and returns false at the first mismatch, in the same order
        // that hashCode folds them.
        if (courseName != other.courseName) return false
        if (dDay != other.dDay) return false
        if (countOfDone != other.countOfDone) return false
        if (countOfAllCourse != other.countOfAllCourse) return false
        if (progress != other.progress) return false
        if (teacherMaxImage != other.teacherMaxImage) return false
        if (teacherImage != other.teacherImage) return false
        if (teacherName != other.teacherName) return false
        if (teacherCode != other.teacherCode) return false
        if (subject != other.subject) return false
        if (subjectCode != other.subjectCode) return false
        if (domainCode != other.domainCode) return false
        if (domainName != other.domainName) return false
        if (endDate != other.endDate) return false
        if (courseNo != other.courseNo) return false
        if (courseSeq != other.courseSeq) return false
        if (courseCode != other.courseCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = courseName.hashCode()
        result = 31 * result + dDay.hashCode()
        // Int properties are added as their own values, which equals their hashCode. For example,
        // with courseName hashing to h and dDay to d, the result after this line is
        // 31*(31*h+d)+countOfDone, wrapping on overflow.
        result = 31 * result + countOfDone
        result = 31 * result + countOfAllCourse
        result = 31 * result + progress
        result = 31 * result + teacherMaxImage.hashCode()
        result = 31 * result + teacherImage.hashCode()
        result = 31 * result + teacherName.hashCode()
        result = 31 * result + teacherCode.hashCode()
        result = 31 * result + subject.hashCode()
        result = 31 * result + subjectCode.hashCode()
        result = 31 * result + domainCode.hashCode()
        result = 31 * result + domainName.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + courseNo.hashCode()
        result = 31 * result + courseSeq.hashCode()
        result = 31 * result + courseCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "CourseInfo(courseName=$courseName, dDay=$dDay, countOfDone=$countOfDone, " +
                "countOfAllCourse=$countOfAllCourse, progress=$progress, teacherMaxImage=$teacherMaxImage, " +
                "teacherImage=$teacherImage, teacherName=$teacherName, teacherCode=$teacherCode, " +
                "subject=$subject, subjectCode=$subjectCode, domainCode=$domainCode, domainName=$domainName, " +
                "endDate=$endDate, courseNo=$courseNo, courseSeq=$courseSeq, courseCode=$courseCode)"
    }
}
