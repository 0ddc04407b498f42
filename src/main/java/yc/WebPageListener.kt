package yc

import android.content.Intent
import android.webkit.WebView

/** A [WebUrlHandler] that also follows a page's loading and the app links it opens. */
interface WebPageListener : WebUrlHandler {
    /**
     * ActivityWebViewClient calls these only when its handler also implements this interface.
     */
    fun onPageStarted(view: WebView?, url: String?)
    fun onPageFinished(view: WebView?, url: String?)
    fun onPageError(view: WebView?)
    /**
     * intent is null when an "intent:" link fails to parse.
     */
    fun onStartIntent(intent: Intent?)
}
