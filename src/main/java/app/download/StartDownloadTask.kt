/*
 * Runs one lecture download. It resolves the lecture's storage and rebuilds the URL query without
 * folder parameters. It then loads the content metadata, checks free space, stores the media key
 * in the lecture row and starts the storage download. Every failure ends in
 * service.writeDownloadError. Missing storage, a lecture row that could not be updated and low
 * space pass false as the third argument, while SDK error codes use the two-argument form with the
 * code appended.
 */
package app.download

import android.net.Uri
import android.util.Log
import app.course2.LectureEntity
import app.db.DownloadRepositories
import app.preferences.AppPreferences
import com.bratetix.sdk.media.content.BratetixContent
import com.bratetix.sdk.media.util.ErrorCodes
import com.bratetix.sdk.media.util.BratetixUri
import java.io.File
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.service.DownloadService

class StartDownloadTask(private val service:DownloadService, val lecture: LectureEntity) {
    suspend fun run() {
        Log.w("DownloadService", ">>> startDownloadTask in withContext(Dispatchers.IO)")
        service.lastProgressTime = System.currentTimeMillis()
        val storage = service.storageManager.getStorage(lecture.storageType)
        if (storage == null) {
            val message: String = service.getString(R.string.error_storage_not_found)
            service.writeDownloadError(lecture, message, false)
            return
        }
        // The query is rebuilt from the parsed parameters, with values re-encoded after
        // getQueryParameter, and any parameter whose name starts with "folder" in any case is
        // dropped.
        var url: String = lecture.dlUrl
        val uri = BratetixUri.parse(url)
        // An index of 0 (URL starting with '?') is not stripped, so the kept parameters are
        // appended after the original query.
        val endIndex = url.indexOf('?')
        if (endIndex > 0) {
            url = url.substring(0, endIndex)
        }
        // Rebuild the query string, leaving out the folder parameters
        var isFirst = true
        for (paramName in uri.queryParameterNames) {
            if (paramName.startsWith("folder", true)) {
                uri.getQueryParameter(paramName)?.let { Uri.decode(it) }
            } else {
                val param = uri.getQueryParameter(paramName)
                // isFirst flips only on a kept parameter. For example, "id=5&Folder=x&t=a b"
                // becomes "?id=5&t=a%20b".
                url = url + (if (isFirst) "?" else "&") + paramName + "=" + Uri.encode(param)
                isFirst = false
            }
        }
        val content = BratetixContent()

        service.storageManager.resetStorage(lecture.storageType)
        // A return of 0 means success; any other value is turned into text through ErrorCodes.
        val nRet: Int = storage.load(url, null, content)

        if (nRet == 0)
        {
            val dir = File(AppPreferences.instance.downloadPath)
            // If usableSpace is 1,500 MiB and fileSize is 1,200 MiB, integer division leaves 300,
            // which passes; a file larger than the free space gives a negative value and fails.
            val availableSpaceSize = dir.usableSpace - content.fileSize
            val availableMegaSize = availableSpaceSize / (1024 * 1024)
            // More than 200 MB must remain free after the download
            if (availableMegaSize > 200) {
                // This key is what StopCellularDownloadTask later uses to cancel and remove the
                // content.
                lecture.dlMkey = content.mediaContentKey

                val updateCount = DownloadRepositories.lectureRepository
                    .update(lecture)
                // An update count of 0 is reported as the lecture already being deleted, and the
                // download is not started.
                if (updateCount > 0) {
                    val downloadResult = storage.download(content.mediaContentKey)
                    Log.w("DownloadService", ">>> startDownloadTask download..start..nRet = $downloadResult")
                    // Only negative results are errors; other values are just logged.
                    if (downloadResult < 0) {
                        val errorMessage = ErrorCodes.getInstance(
                            service
                        )
                            .getErrorString(downloadResult)
                        val error =
                            String.format("%s (error=%d)", errorMessage, downloadResult)
                        service.writeDownloadError(lecture, error)
                    }
                } else {
                    val message: String =
                        service.getString(R.string.error_already_lecture_deleted)
                    service.writeDownloadError(lecture, message, false)
                }
            } else {
                val message: String = service.getString(R.string.error_storage_not_enough)
                service.writeDownloadError(lecture, message, false)
            }
        } else {
            val errorMessage = ErrorCodes.getInstance(
                service
            )
                .getErrorString(nRet)
            val error =
                String.format("%s (error=%d)", errorMessage, nRet)
            service.writeDownloadError(lecture, error)
        }
    }
}
