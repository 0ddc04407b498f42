package net.sysalin.smartlearning.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.course2.LectureEntity

// Without a key the lecture is processed with the given path; otherwise the key is stored and the download runs on the IO dispatcher.
suspend fun handleDownloadMessage(context: DownloadService, lecture: LectureEntity, key: String?, path: String?) {
    // An empty key counts as missing, and path must then be non-null or the call throws an
    // exception.
    if (key.isNullOrEmpty()) {
        context.processDownload(lecture, path!!)
    } else {
        // The key is stored as the download URL before the task starts, so the task reads it from
        // the lecture.
        lecture.dlUrl = key
        withContext(Dispatchers.IO) {
            startDownloadTask(context, lecture)
        }
    }
}
