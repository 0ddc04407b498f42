package intro

import android.view.View

import androidx.core.app.ActivityCompat

import app.preferences.PermissionHelper

import net.sysalin.smartlearning.ui.intro.IntroActivity

/**
 * On click, requests the storage permissions.
 */
internal class PermissionRequestListener(private val activity: IntroActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // ACCESS_STATUS_AND_LOCATION is the request code that comes back in the permission result
        // callback.
        ActivityCompat.requestPermissions(activity, PermissionHelper.storagePermissions, IntroActivity.ACCESS_STATUS_AND_LOCATION)
    }
}
