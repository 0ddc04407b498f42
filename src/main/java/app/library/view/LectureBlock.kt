package app.library.view

import android.content.Intent
import app.course2.LectureEntity
import app.db.DownloadRepositories
import net.sysalin.smartlearning.player.BratetixPlayerActivity

/**
 * Plays a downloaded lecture from the library: stamps it as studied now (the library's "last
 * studied" order) and opens the player on its media key.
 */
object LectureBlock {
    suspend fun invoke(fragment: LibraryListFragment, lecture: LectureEntity) {
        // The stamp is saved before the player opens, so the lecture already counts in the
        // library's last-studied order.
        lecture.studyTime = System.currentTimeMillis()
        DownloadRepositories.lectureRepository.update(lecture)
        // The fragment's course may be null. The teacher-name extra is then an empty string.
        val course = fragment.course
        val intent = Intent(fragment.requireContext(), BratetixPlayerActivity::class.java)
            .putExtra(BratetixPlayerActivity.EXTRA_MEDIA_KEY, lecture.dlMkey)
            .putExtra("extra_lecture_title", lecture.lecNm)
            .putExtra("extra_lecture_code", lecture.lecCd)
            .putExtra("extra_course_code", lecture.chrCd)
            .putExtra("extra_app_sequence", lecture.appSeqOwner)
            .putExtra("extra_teacher_name", course?.tecNm.orEmpty())
        // Request code 1 is how the fragment tells the player's result apart in onActivityResult.
        fragment.startActivityForResult(intent, 1)
    }
}
