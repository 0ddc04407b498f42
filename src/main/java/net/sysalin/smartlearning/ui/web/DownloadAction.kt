/*
 * Invoking posts a DownloadRunnable for this URL and context to WebActivity's handler, if one is
 * set.
 */
package net.sysalin.smartlearning.ui.web

import android.content.Context

class DownloadAction(val urlPath: String, val context: Context) : () -> Unit {
  override fun invoke() {
    WebActivity.mainHandler?.post(DownloadRunnable(this))
  }
}
