package net.sysalin.smartlearning.ui.web

import android.net.Uri
import app.download.FileDownloader
import java.io.File
import java.net.URLEncoder

class DownloadRunnable(val task: DownloadAction) : Runnable {
  override fun run() {
    // The file name follows "&name=" and is URL-encoded with spaces as %20; a link without it is taken as it is
    val startPos = task.urlPath.indexOf("&name=").let { if (it < 0) task.urlPath.length else it + 6 }
    val encodeTarget = task.urlPath.substring(startPos, task.urlPath.length)

    val filename = File(encodeTarget.ifEmpty { Uri.parse(task.urlPath).path.orEmpty() }).name

    // Only the name part is encoded, so "&name=a b.pdf" becomes "&name=a%20b.pdf" while the prefix
    // stays as given.
    val realUrl = task.urlPath.substring(0, startPos) + URLEncoder.encode(encodeTarget, "UTF-8").replace("+", "%20")

    FileDownloader(task.context, realUrl, filename).start()
  }
}
