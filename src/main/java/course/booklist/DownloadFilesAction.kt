/*
 * Starts downloading a lecture's files: with several it opens a file selection dialog that starts
 * the download on confirm, and with one it downloads that file directly.
 */
package course.booklist

import android.os.Bundle
import app.course.LectureFile
import app.dialog.SelectFileDialog
import app.download.FileDownloader
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity

class DownloadFilesAction(
    val activity: CourseDetailActivity,
    private val fileList: ArrayList<LectureFile>
) : () -> Unit {

    override fun invoke() {
        // An empty list reaches the else branch, where first() throws NoSuchElementException.
        if (fileList.size > 1) {
            // The dialog picks up its download callback from a shared field
            SelectFileDialog.onConfirm = DownloadStarter(this)
            val dialog = SelectFileDialog()

            dialog.arguments = Bundle().apply {
                putParcelableArrayList("file_list", this@DownloadFilesAction.fileList)
            }
            dialog.show(
                activity.supportFragmentManager,
                SelectFileDialog::class.simpleName
            )
        } else {
            val file: LectureFile = fileList.first()

            // A null path or name becomes an empty string, and the activity encodes the path
            // first.
            FileDownloader(
                activity,
                activity.encodeFileName(file.getPath().orEmpty()),
                file.getFileName().orEmpty()
            ).start()
        }
    }

}
