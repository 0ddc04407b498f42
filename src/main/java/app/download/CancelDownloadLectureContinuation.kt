/*
 * Cancels downloads of lectures from one app sequence. Each lecture's media is removed from its
 * storage and its row is deleted. The course row is dropped when the lecture check reports false.
 * Afterwards, if no lecture is still downloading, the service handler gets a delayed timer
 * message.
 */
package app.download

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.course2.LectureEntity
import app.db.DownloadRepositories
import app.preferences.AppPreferences
import com.bratetix.sdk.media.BratetixStorage
import net.sysalin.smartlearning.service.DownloadService

private const val TAG = "DownloadService"

suspend fun DownloadService.cancelDownloadLecture(lectures: List<LectureEntity>) {
    Log.w(TAG, ">>> cancelDownload in Dispatchers.IO")
    val codes = arrayListOf<String>()
    // The app sequence comes from the first lecture only; an empty list or a null appSeqOwner ends
    // the call before anything is touched.
    val appSequence = lectures.firstOrNull()?.appSeqOwner ?: return

    for (lecture in lectures) {
        val storage: BratetixStorage? = storageManager.getStorage(lecture.storageType)
        // A lecture with no storage for its storageType is skipped entirely, so its code is not
        // collected and its row stays.
        if (storage == null) {
            continue
        }

        if (lecture.dlMkey.isNotEmpty()) {
            val msg = ">>> cancelDownload lecture.dl_status=${lecture.dlStatus}"
            Log.w(TAG, msg)
            // With dlStatus 2 the running load is cancelled and the media unloaded before the
            // media is removed.
            if (lecture.dlStatus == 2) {
                Log.w(TAG, ">>> cancelDownload WHEEL_PROGRESS...")
                storage.cancelLoad()
                storage.unload(lecture.dlMkey)
            }
            storage.remove(lecture.dlMkey)
        }

        codes.add(lecture.lecCd)
    }

    val courseRepository = DownloadRepositories.courseRepository
    val lectureRepository = DownloadRepositories.lectureRepository

    if (codes.size > 0) {
        withContext(Dispatchers.IO) {
            deleteByLecCds(lectureRepository, appSequence, codes)
        }

        val isEmptyCourse = withContext(Dispatchers.IO) {
            // 判斷課程下所有單元已經被刪除成功
            hasLectures(lectureRepository, appSequence)
        }

        if (!isEmptyCourse) {
            courseRepository.dao.deleteByAppSeqAndUserId(appSequence, AppPreferences.instance.userId)
        }
    }

    val dataList = lectureRepository.findDownloading()
    // With nothing left downloading, MSG_DOWNLOAD_TIMER is posted after 200 ms.
    if (dataList.isNullOrEmpty()) {
        Log.w(TAG, ">>> cancelDownloadLecture isNullOrEmpty")
        handler.sendEmptyMessageDelayed(DownloadService.MSG_DOWNLOAD_TIMER, 200)
    }
}
