package net.sysalin.smartlearning.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.course2.LectureEntity
import app.download.StartDownloadTask

// key is the download URL and path the message of the URL fetch: without a URL the message is
// written as the lecture's download error; otherwise the URL is stored and the download runs on
// the IO dispatcher.
suspend fun handleDownloadMessage(context: DownloadService, lecture: LectureEntity, key: String?, path: String?) {
    // An empty key counts as missing, and path must then be non-null or the call throws an
    // exception.
    if (key.isNullOrEmpty()) {
        context.writeDownloadError(lecture, path!!)
    } else {
        // The key is stored as the download URL before the task starts, so the task reads it from
        // the lecture.
        lecture.dlUrl = key
        withContext(Dispatchers.IO) {
            StartDownloadTask(context, lecture).run()
        }
    }
}
