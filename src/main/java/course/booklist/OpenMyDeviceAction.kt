/*
 * Opens MyDeviceActivity on top of the course detail activity, which is not finished and stays on
 * the back stack.
 */
package course.booklist

import android.content.Intent
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity
import net.sysalin.smartlearning.ui.settings.device.MyDeviceActivity

class OpenMyDeviceAction(private val activity: CourseDetailActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, MyDeviceActivity::class.java)
        activity.startActivity(intent)
    }
}
