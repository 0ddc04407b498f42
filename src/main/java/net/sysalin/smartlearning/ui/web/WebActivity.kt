/*
 * Opens the URL from the launch intent in a WebView, by GET or by POSTing the params string, under
 * a toolbar title and a loading bar. Page events come back through the WebPageListener callbacks,
 * set up by the chrome and view clients. These callbacks toggle the loading bar, decide whether a
 * followed link stays in the WebView or goes to an outside app, and start intents for installed
 * packages. Page script calls the app through an object registered as "toApp". Its methods are
 * called off the main thread, so most of them post their work to the main-looper handler before
 * setting a result, finishing or starting another screen.
 */
package net.sysalin.smartlearning.ui.web

import app.preferences.PermissionHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.PermissionChecker
import base.BaseBindingActivity
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.player.BratetixPlayerActivity
import net.sysalin.smartlearning.ui.login.LoginActivity
import app.databinding.FragmentWebBinding
import s0.NetworkUtil
import app.widget.MessageDialogFragment
import yc.WebPageListener
import zc.ActivityWebChromeClient
import zc.ActivityWebViewClient

class WebActivity : BaseBindingActivity<FragmentWebBinding>(R.layout.activity_web), WebPageListener {
  companion object {
    var mainHandler: Handler? = Handler(Looper.getMainLooper())

    val TAG = WebActivity::class.simpleName ?: ""
  }

  /**
   * Read from the "mega_cast" extra, default false; when true, every link the page follows is
   * handed to an outside app, whatever its host.
   */
  private var megaCast = false

  /** The site of the page the screen opened on; a link to any other site opens outside the app. */
  private var pageHost: String? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val intent = intent
    val pageTitle = intent.getStringExtra("page_title") ?: ""
    val url = intent.getStringExtra("url")
    val loadType = intent.getStringExtra("load_type")
    val params = intent.getStringExtra("params")
    megaCast = intent.getBooleanExtra("mega_cast", false)

    binding.toolbar.setNavigationOnClickListener { super.onBackPressed() }
    binding.title = pageTitle

    // finish() does not end onCreate, so the return is needed to skip configuring and loading the
    // WebView.
    if (url.isNullOrEmpty()) {
      finish()
      return
    }
    pageHost = Uri.parse(url).host

    binding.webView.let { webView ->
      val settings = webView.settings
      settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
      settings.javaScriptEnabled = true
      settings.useWideViewPort = true
      settings.loadWithOverviewMode = true
      settings.supportMultipleWindows()
      settings.supportZoom()
      settings.builtInZoomControls = true
      settings.displayZoomControls = false

      // On a failed lookup versionName is null, and StringBuilder appends it as the text "null",
      // so the agent then ends in "<package>/null".
      val versionName: String? = try {
        val packageInfo = webView.context.packageManager.getPackageInfo(webView.context.packageName, 0)
        packageInfo.versionName
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        null
      } catch (e: NullPointerException) {
        e.printStackTrace()
        null
      }

      // Default user agent followed by "<package>/<versionName>"
      val currentUa = settings.userAgentString
      settings.userAgentString = StringBuilder()
          .append(currentUa)
          .append(" ")
          .append(webView.context.packageName)
          .append("/")
          .append(versionName)
          .toString()

      // Registered before the first load so the script of the opening page can already reach
      // "toApp".
      webView.addJavascriptInterface(WebAppInterface(context = this), "toApp")
      webView.webChromeClient = ActivityWebChromeClient(this)
      webView.webViewClient = ActivityWebViewClient(this)

      // Any loadType other than "post", null included, loads by GET; for "post" the params string
      // becomes the request body.
      when (loadType) {
        "post" -> {
          val postData = params?.toByteArray()
          if (postData != null) {
            binding.webView.postUrl(url, postData)
          }
        }
        else -> binding.webView.loadUrl(url)
      }
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    // Back first steps through the WebView history and leaves the screen only when there is none;
    // the toolbar arrow calls super.onBackPressed directly and skips that history.
    if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
      binding.webView.goBack()
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

  override fun onOverrideUrl(view: WebView?, url: String?) {
    // Hosts are compared exactly: with a page opened on example.com, a link to m.example.com
    // differs and goes to ACTION_VIEW, while a link on example.com loads in place.
    if (megaCast || Uri.parse(url).host != pageHost) {
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
      startActivity(intent)
    } else {
      view?.loadUrl(url)
    }
  }

  override fun onPageStarted(view: WebView?, url: String?) {
    binding.loadingBar.visibility = View.VISIBLE
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    binding.loadingBar.visibility = View.INVISIBLE
  }

  override fun onPageError(view: WebView?) {
    binding.loadingBar.visibility = View.INVISIBLE
  }

  override fun onStartIntent(intent: Intent?) {
    if (intent == null) return

    // The intent starts only when it names a package and that package is installed; with no
    // package, packageInfo stays null, and a missing package throws NameNotFoundException, which
    // is swallowed, so nothing happens in either case.
    var intentStart = false
    try {
      val packageInfo = intent.`package`?.let { packageManager.getPackageInfo(it, PackageManager.GET_ACTIVITIES) }
      if (packageInfo != null) {
        intentStart = true
      }
    } catch (_: PackageManager.NameNotFoundException) {
    }

    if (intentStart) {
      startActivity(intent)
    }
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      // For request code 4, any single denied result shows the permission dialog; an empty result
      // array has no denials and shows nothing.
      4 -> {
        grantResults.any { it == PermissionChecker.PERMISSION_DENIED }
            .also { denied ->
              if (denied) PermissionHelper.showPermissionDialog(this)
              return
            }
      }
    }
  }

  inner class WebAppInterface(val context: Context) {
    @JavascriptInterface
    fun fncSuccessSNSJoin(snsType: String) {
      mainHandler?.post {
        // The caller receives RESULT_OK with the SNS type under "sns_type", then this screen
        // closes.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("sns_type", snsType) })
        finish()
      }
    }

    @JavascriptInterface
    fun fncGoLogin() {
      mainHandler?.post {
        val intent = Intent(this@WebActivity, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK makes the login screen the only activity of a fresh task,
        // removing this screen and everything under it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
      }
    }

    @JavascriptInterface
    fun fncGetSnsId(generatedId: String) {
      mainHandler?.post {
        // The id from the page is returned under the "apple_id" key.
        setResult(Activity.RESULT_OK, Intent().apply { putExtra("apple_id", generatedId) })
        finish()
      }
    }

    @JavascriptInterface
    fun fncPlayUrl(path: String) {
      mainHandler?.post {
        // On a limited mobile connection only the notice dialog is shown and nothing is played.
        if (NetworkUtil.isLimitedMobile(this@WebActivity)) {
          val message = getString(R.string.message_limited_mobile_use)
          val textOk = getString(R.string.common_tv_title_ok)
          MessageDialogFragment().apply {
            setMessage(message)
            okText = textOk
            setOkListener { }
            show(supportFragmentManager, "MessageDialog")
          }
        } else {
          try {
            val uri = Uri.parse(path)
            // The path becomes the player's data URI; any failure while starting it is only
            // logged.
            val intent = Intent(context, BratetixPlayerActivity::class.java)
            intent.data = uri
            context.startActivity(intent)
          } catch (e: Exception) {
            e.printStackTrace()
          }
        }
      }
    }

    @JavascriptInterface
    fun fncClose() {
      mainHandler?.post { (context as Activity).finish() }
    }

    @JavascriptInterface
    fun funFileDownload(urlPath: String) {
      // Not posted to the handler, so the storage check runs on the thread that called from
      // script.
      PermissionHelper.withStorageAccess(
          granted = DownloadAction(urlPath, context),
          denied = PermissionRequestAction(this@WebActivity)
      )
    }

    @JavascriptInterface
    fun funNavigateMyLecture() {
      mainHandler?.post {
        // RESULT_OK with no data, unlike the other result calls.
        setResult(Activity.RESULT_OK)
        finish()
      }
    }
  }
}
