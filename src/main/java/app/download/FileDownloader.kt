package app.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager

/**
 * Downloads one file of a lecture or a web page to the public Downloads folder under [fileName],
 * through the system's download manager, with the web session's cookies.
 */
class FileDownloader(private val context: Context, private val url: String, private val fileName: String) {
    /**
     * Returns the download manager's id for this download, which is what a later query or removal
     * needs.
     */
    fun start(): Long {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        // The download manager does not share WebView's cookies, so the session goes along as a
        // header. When there are no cookies, no header is added.
        CookieManager.getInstance().getCookie(url)?.let { request.addRequestHeader("Cookie", it) }
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }
}
