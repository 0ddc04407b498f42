/*
 * Opens a downloaded lecture in the Bratetix player. It stamps the lesson's studyTime with the
 * current time and waits for the repository update to finish. Then it starts
 * BratetixPlayerActivity with the lesson's media key, title, codes and the course's teacher name
 * as extras.
 */
package course.booklist

import android.content.Intent
import app.course2.LectureEntity
import app.db.DownloadRepositories
import net.sysalin.smartlearning.player.BratetixPlayerActivity
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity

suspend fun playDownloadCoroutine(activity: CourseDetailActivity, lesson: LectureEntity) {
    lesson.studyTime = System.currentTimeMillis()
    DownloadRepositories.lectureRepository.update(lesson)

    // Throws if the activity has no course info, after the study time has already been saved.
    val courseInfo = activity.courseInfo!!

    val i = Intent(activity, BratetixPlayerActivity::class.java)
    i.putExtra("extra_media_key", lesson.dlMkey)
    i.putExtra("extra_lecture_title", lesson.lecNm)
    i.putExtra("extra_lecture_code", lesson.lecCd)
    i.putExtra("extra_course_code", lesson.chrCd)
    i.putExtra("extra_app_sequence", lesson.appSeqOwner)
    i.putExtra("extra_teacher_name", courseInfo.teacherName)

    // Request code 0, the player's code that the activity's result handler matches.
    activity.startActivityForResult(i, 0)
}
