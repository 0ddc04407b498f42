/*
 * On click, copies a course's fields into a CourseInfo and starts the course detail screen with it
 * for a result.
 */
package app.banners

import android.app.Activity
import android.content.Intent
import android.view.View
import app.course.CourseInfo
import net.sysalin.smartlearning.data.model.MyCourse
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity

class CourseClickListener(val view: View, val course: MyCourse) : View.OnClickListener {
    override fun onClick(view: View) {
        val myCourse = course
        val courseInfo = CourseInfo(
            myCourse.courseName,
            myCourse.dDay.toString(),
            myCourse.countOfDone,
            myCourse.countOfAllCourse,
            myCourse.progress,
            myCourse.teacherMaxImage,
            myCourse.teacherImage,
            myCourse.teacherName,
            myCourse.teacherCd,
            myCourse.subjectName,
            myCourse.subjectCd,
            myCourse.domainCd,
            myCourse.domainName,
            myCourse.endDate,
            myCourse.courseNo,
            myCourse.courseSeq,
            myCourse.courseCode
        )
        // The context comes from the view given at construction, not the clicked one. That context
        // must be an Activity, or the cast before startActivityForResult fails.
        val intent = Intent(this.view.context, CourseDetailActivity::class.java)
        // The CourseInfo is stored under the key courseInfo, and the activity is started with
        // request code 3.
        intent.putExtra("courseInfo", courseInfo)
        (this.view.context as Activity).startActivityForResult(intent, 3)
    }

}
