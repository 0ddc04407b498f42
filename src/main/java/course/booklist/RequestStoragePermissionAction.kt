/*
 * Requests external storage write permission for the course detail activity.
 */
package course.booklist

import android.Manifest
import androidx.core.app.ActivityCompat
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity

class RequestStoragePermissionAction(
    private val activity: CourseDetailActivity,
) : () -> Unit {
    override fun invoke() {
        // The answer reaches the activity's permission result callback with request code 4.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            4
        )
    }
}
