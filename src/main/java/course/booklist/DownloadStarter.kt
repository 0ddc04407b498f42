/*
 * A two-argument function object that, given a path and a file name, starts a FileDownloader for
 * the owner's activity using the activity's encoded form of the path.
 */
package course.booklist

import app.download.FileDownloader
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity

class DownloadStarter(private val owner: DownloadFilesAction) : (String, String) -> Unit {
    override fun invoke(path: String, fileName: String) {
        val activity = owner.activity
        FileDownloader(activity, activity.encodeFileName(path), fileName).start()
    }

}
