package net.sysalin.smartlearning.ui.web

import app.download.FileDownloader
import java.io.File
import java.net.URLEncoder

class DownloadRunnable(val task: DownloadAction) : Runnable {
  override fun run() {
    // The file name follows "&name=" and is URL-encoded with spaces as %20
    val startPos = task.urlPath.indexOf("&name=") + 6
    val encodeTarget = task.urlPath.substring(startPos, task.urlPath.length)

    val filename = File(encodeTarget).name

    val realUrl = task.urlPath.substring(0, startPos) + URLEncoder.encode(encodeTarget, "UTF-8").replace("+", "%20")

    FileDownloader(task.context, realUrl, filename).start()
  }
}
