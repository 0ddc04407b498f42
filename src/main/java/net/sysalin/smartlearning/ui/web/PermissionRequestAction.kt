/*
 * Invoking asks for WRITE_EXTERNAL_STORAGE on the given WebActivity, whose permission-result
 * callback receives request code 4.
 */
package net.sysalin.smartlearning.ui.web

import android.Manifest
import androidx.core.app.ActivityCompat

class PermissionRequestAction(private val activity: WebActivity) : () -> Unit {
  override fun invoke() {
    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 4)
  }
}
