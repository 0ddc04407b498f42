/*
 * Swipe-to-refresh handler: it reloads the view model, then observes its loading value, with the
 * activity as lifecycle owner, so the spinner follows it.
 */
package app.pass.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerActivity

class PassRefreshListener(val layout: SwipeRefreshLayout, val activity: PassContainerActivity): SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.viewModel.reload()
        activity.viewModel.loading.observe(activity) {
            layout.isRefreshing = it
        }
    }
}
