/*
 * Deletes whole downloaded courses. Each lecture's media is removed from its storage, then all
 * collected app sequences are deleted from the course repository in one IO call. If no lecture is
 * still downloading afterwards, the service handler gets a delayed timer message.
 */
package app.download

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.course2.LectureEntity
import app.db.DownloadRepositories
import com.bratetix.sdk.media.BratetixStorage
import net.sysalin.smartlearning.service.DownloadService

private const val TAG = "DownloadService"

suspend fun DownloadService.deleteDownloadCourse(lectures: List<LectureEntity>) {
    val appSqesId = arrayListOf<String?>()
    for (lecture in lectures) {
        // Every lecture's appSeqOwner is collected, nulls and duplicates included, even when its
        // storage is missing.
        appSqesId.add(lecture.appSeqOwner)

        val storage: BratetixStorage? = storageManager.getStorage(lecture.storageType)

        // Media is touched only when a storage exists and dlMkey is non-empty; otherwise only the
        // app sequence is recorded.
        if (storage != null && lecture.dlMkey.isNotEmpty()) {
            val msg = ">>> cancelDownload lecture.dl_status=${lecture.dlStatus}"
            Log.w(TAG, msg)
            if (lecture.dlStatus == 2) {
                Log.w(TAG, ">>> cancelDownload WHEEL_PROGRESS...")
                storage.cancelLoad()
                storage.unload(lecture.dlMkey)
            }
            storage.remove(lecture.dlMkey)
        }
    }

    if (appSqesId.size > 0) {
        Log.w(TAG, ">>> deleteAppSequence size = $appSqesId ")
        val repository = DownloadRepositories.courseRepository
        withContext(Dispatchers.IO) {
            deleteAppSequences(repository, appSqesId)
        }
    }

    val masterRepository = DownloadRepositories.lectureRepository
    val dataList = masterRepository.findDownloading()
    // If nothing is still downloading, MSG_DOWNLOAD_TIMER is posted after 100 ms.
    if (dataList.isNullOrEmpty()) {
        Log.w(TAG, ">>> cancelDownload isNullOrEmpty")
        handler.sendEmptyMessageDelayed(DownloadService.MSG_DOWNLOAD_TIMER, 100)
    }
}
