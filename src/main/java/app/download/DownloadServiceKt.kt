/*
 * Launches cancelDownloadLecture for the given lectures on the bound service's scope using the IO
 * dispatcher, or logs and returns false when no service is bound.
 */
package app.download

import android.util.Log
import app.course2.LectureEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "k"

fun DownloadServiceConnector.enqueueDownload(downloadLectures: MutableList<LectureEntity>):Boolean {

    // A local copy, so the null check stays valid inside the launched coroutine.
    val service = service
    return if (service != null) {
        service.scope.launch(Dispatchers.IO) {
           service.cancelDownloadLecture(downloadLectures)
        }
        true
    } else {
        Log.e(TAG, "service not available to download lecture")
        false
    }

}
