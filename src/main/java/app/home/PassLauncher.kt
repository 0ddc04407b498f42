/*
 * Opens PassContainerActivity for the chosen PassInfo, sent under "pass_info", and expects a
 * result with request code 1.
 */
package app.home

import android.content.Intent
import app.course.PassInfo
import net.sysalin.smartlearning.ui.main.home.HomeFragment
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerActivity

class PassLauncher(private val fragment: HomeFragment) : (PassInfo) -> Unit {
    override fun invoke(p1: PassInfo) {
        fragment.requireActivity().apply {
            val intent = Intent(this, PassContainerActivity::class.java)
            intent.putExtra("pass_info", p1)
            // Started from the host activity, so the result goes to the activity, where code 1
            // keeps it apart from NotifyActivityLauncher's code 2.
            startActivityForResult(intent, 1)
        }
    }
}
