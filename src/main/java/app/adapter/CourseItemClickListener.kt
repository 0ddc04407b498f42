/*
 * Opens a course's detail screen when its card is tapped: onClick copies the card's MyCourse
 * fields into a CourseInfo and starts CourseDetailActivity for a result.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import app.course.CourseInfo
import net.sysalin.smartlearning.data.model.MyCourse
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity

/**
 * 수강중인 코스 카드 클릭 이벤트 리스너
 * @property view View
 * @param holder CourseItemViewHolder
 * @property contentData MyCourse
 */
class CourseItemClickListener(val view: View, holder: CourseItemViewHolder, val contentData: MyCourse) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only dDay is converted, to a String; the other fields pass through in the order the
        // CourseInfo constructor takes them.
        val courseInfo = CourseInfo(contentData.courseName,
                contentData.dDay.toString(),
                contentData.countOfDone,
                contentData.countOfAllCourse,
                contentData.progress,
                contentData.teacherMaxImage,
                contentData.teacherImage,
                contentData.teacherName,
                contentData.teacherCd,
                contentData.subjectName,
                contentData.subjectCd,
                contentData.domainCd,
                contentData.domainName,
                contentData.endDate,
                contentData.courseNo,
                contentData.courseSeq,
                contentData.courseCode)
        val intent = Intent(view.context, CourseDetailActivity::class.java)

        // The detail screen must read this extra under the same "courseInfo" key; the cast below
        // throws ClassCastException unless the view's context is an Activity, which receives the
        // result under request code 3.
        intent.putExtra("courseInfo", courseInfo)
        (view.context as Activity).startActivityForResult(intent, 3)
    }
}
