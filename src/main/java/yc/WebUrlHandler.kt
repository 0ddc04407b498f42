package yc

import android.webkit.WebView

/** Where a web view hands the links it is asked to open. */
interface WebUrlHandler {
    /**
     * The web view never loads these links itself; the handler must load the URL if it should
     * open.
     */
    fun onOverrideUrl(view: WebView?, url: String?)
}
