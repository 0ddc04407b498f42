/*
 * Aborts the first lecture the repository reports as downloading. If its storage and media key
 * exist, the task cancels the load, unloads the content and removes it. It then records a
 * cellular-network-mode error for that lecture.
 */
package app.download

import app.course2.LectureEntity
import app.db.DownloadRepositories
import com.bratetix.sdk.media.BratetixStorage
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.service.DownloadService

class StopCellularDownloadTask(private val service: DownloadService) {
    suspend fun run() {
        val downloadingLectures: List<LectureEntity>? = DownloadRepositories.lectureRepository.findDownloading()

        // Only the first downloading lecture is handled; a null or empty result skips straight to
        // the end message.
        val downloadingLecture = downloadingLectures?.getOrNull(0)

        if (downloadingLecture != null) {
            val storage: BratetixStorage? = service.storageManager.getStorage(downloadingLecture.storageType)
            // An empty dlMkey means no media key was saved yet, so the storage calls are skipped
            // but the error is still written.
            if (storage != null && downloadingLecture.dlMkey.isNotEmpty()) {
                storage.cancelLoad()
                storage.unload(downloadingLecture.dlMkey)

                storage.remove(downloadingLecture.dlMkey)
            }
            val message: String = service.getString(R.string.error_cellular_network_mode)
            service.writeDownloadError(downloadingLecture, message, true)
        }

        // MSG_DOWNLOAD_END is always posted after 100 ms, even when nothing was downloading.
        service.handler.sendEmptyMessageDelayed(DownloadService.MSG_DOWNLOAD_END, 100)
    }
}
