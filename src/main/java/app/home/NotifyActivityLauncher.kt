/*
 * Opens NotifyActivity from the home fragment's host activity and asks for a result with request
 * code 2.
 */
package app.home

import android.content.Intent
import net.sysalin.smartlearning.ui.main.home.HomeFragment
import net.sysalin.smartlearning.ui.main.home.HomeViewModel
import net.sysalin.smartlearning.ui.notify.NotifyActivity

class NotifyActivityLauncher(private val viewModel: HomeViewModel, private val fragment: HomeFragment) : Function1<Boolean, Unit> {
    /**
     * The Boolean argument is ignored.
     */
    override fun invoke(p1: Boolean) {
        fragment.requireActivity().apply {
            val intent = Intent(this, NotifyActivity::class.java)
            // When the view model holds no notify info, the intent is sent without the
            // "notify_info" extra.
            viewModel.notifyInfo.value?.apply {
                intent.putExtra("notify_info", this)
            }
            // The activity starts it, so the result comes back to the activity's result handling,
            // where code 2 tells it apart from PassLauncher's code 1.
            startActivityForResult(intent, 2)
        }
    }
}
