/*
 * Decides whether storage writing may go ahead and runs either the granted or the denied callback.
 * Below API 23 permissions are granted at install, and from API 29 this check is skipped. On those
 * versions granted runs without asking the system. A denied caller can show showPermissionDialog,
 * whose confirm action opens the app settings screen.
 */
package app.preferences

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.dialog.ConfirmDialog
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.android.R

object PermissionHelper {
    val needsPermissionCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    val isAndroid10OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    val storagePermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    fun withStoragePermission(granted: () -> Unit,
                              denied: () -> Unit) {
        when {
            // The version test comes first, so checkSelfPermission only runs on API 23 to 28.
            !needsPermissionCheck || isAndroid10OrLater -> granted()
            hasPermissions(storagePermissions) -> granted()
            else -> denied()
        }
    }

    fun withStorageAccess(granted: () -> Unit,
                          denied: () -> Unit) {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        when {
            !needsPermissionCheck || isAndroid10OrLater -> granted()
            hasPermissions(permissions) -> granted()
            else -> denied()
        }
    }

    fun hasPermissions(permissions: Array<String>): Boolean {
        // all() returns true for an empty array, so passing no permissions counts as granted.
        return permissions.all {
            ContextCompat.checkSelfPermission(SysaLinApp.appContext, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Uses the dialog class's simple name as the fragment tag.
     */
    fun showPermissionDialog(activity: AppCompatActivity) {
        ConfirmDialog.create(
            activity.getString(R.string.common_guide),
            activity.getString(R.string.permission_please_grant),
            OpenSettingsAction(activity)
        ).show(activity.supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

}
