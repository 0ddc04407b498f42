package zc

import android.app.Activity
import android.webkit.WebChromeClient

/** The web screen's chrome client: the platform's behaviour for the activity's web view. */
class ActivityWebChromeClient(val activity: Activity) : WebChromeClient()
