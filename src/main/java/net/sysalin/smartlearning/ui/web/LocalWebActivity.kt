/*
 * Shows HTML passed in the launching intent inside a zoomable WebView, titled by an optional
 * "page_title" extra. The activity closes at once when no HTML is given. The markup is loaded as
 * base64 data. Any URL handed to onOverrideUrl leaves the app through an ACTION_VIEW intent.
 */
package net.sysalin.smartlearning.ui.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.Xml
import android.webkit.WebSettings
import android.webkit.WebView
import base.BaseBindingActivity
import net.sysalin.smartlearning.android.R
import app.databinding.ActivityLocalWebBinding
import yc.WebUrlHandler
import zc.ActivityWebViewClient

class LocalWebActivity : BaseBindingActivity<ActivityLocalWebBinding>(R.layout.activity_local_web), WebUrlHandler {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val intent = intent
    val pageTitle = intent.getStringExtra("page_title") ?: ""
    val htmlContent = intent.getStringExtra("html_content")
    // A null or empty HTML extra leaves nothing to show, so the activity finishes before the
    // toolbar or WebView is set up.
    if (htmlContent.isNullOrEmpty()) {
      finish()
      return
    }

    binding.toolbar.setNavigationOnClickListener { super.onBackPressed() }
    binding.title = pageTitle

    binding.webView.let { webView ->
      val settings = webView.settings
      settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
      settings.loadWithOverviewMode = true
      settings.supportMultipleWindows()
      settings.supportZoom()
      settings.builtInZoomControls = true
      settings.displayZoomControls = false
      settings.defaultTextEncodingName = Xml.Encoding.UTF_8.name

      webView.webViewClient = ActivityWebViewClient(this)
      // Base64 lets loadData take the markup without percent-escaping. toByteArray encodes as
      // UTF-8, which matches the charset declared in the MIME type.
      val encodedHtml = Base64.encodeToString(htmlContent.toByteArray(), Base64.NO_PADDING)
      webView.loadData(encodedHtml, "text/html; charset=UTF-8", "base64")
    }
  }

  override fun onOverrideUrl(view: WebView?, url: String?) {
    // Null or empty URLs are ignored; any other URL goes to whichever app handles ACTION_VIEW for
    // it.
    if (url.isNullOrEmpty()) return
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    startActivity(intent)
  }
}
