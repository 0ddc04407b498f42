/*
 * On a swipe, asks the fragment's view model to reload and mirrors its loading flag onto the
 * refresh spinner.
 */
package app.filter

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.sysalin.smartlearning.ui.main.cast.CastFragment

class RefreshListener(
    private val swipeLayout: SwipeRefreshLayout,
    private val fragment: CastFragment,
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.castViewModel.reload()
        // Each refresh adds a new observer, tied to the view lifecycle.
        fragment.castViewModel.loading.observe(fragment.viewLifecycleOwner) {
            swipeLayout.isRefreshing = it
        }
    }
}
