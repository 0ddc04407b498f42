package zc

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import yc.WebPageListener
import yc.WebUrlHandler
import java.net.URISyntaxException

/**
 * Hands every link to [handler]; an "intent:" link is parsed into the app intent it names. The
 * page's start, finish and errors reach the handler when it listens for them.
 */
class ActivityWebViewClient(private val handler: WebUrlHandler) : WebViewClient() {

    /**
     * The cast is checked on each use, so a plain WebUrlHandler quietly gets no page events.
     */
    private val pageListener get() = handler as? WebPageListener

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null url goes to onOverrideUrl.
        if (url != null && url.startsWith("intent:")) {
            // A malformed link is still passed on, as null, so the listener must handle null.
            val intent = try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null }
            pageListener?.onStartIntent(intent)
        } else {
            handler.onOverrideUrl(view, url)
        }
        // Always true, so the web view never follows a link on its own.
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageListener?.onPageStarted(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageListener?.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A request of null counts as the main frame. Errors from sub-resources do not reach the
        // listener.
        if (request?.isForMainFrame != false) pageListener?.onPageError(view)
    }
}
