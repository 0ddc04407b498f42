/*
 * Pull-to-refresh handler that asks the fragment's view model to reload and keeps the spinner in
 * step with its loading state.
 */
package ui.freecourse

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.sysalin.smartlearning.ui.main.free.FreeCourseFragment

class FreeCourseRefreshListener(
        val refreshLayout: SwipeRefreshLayout,
        val fragment: FreeCourseFragment)
    : SwipeRefreshLayout.OnRefreshListener{
    override fun onRefresh() {
        fragment.viewModel.reload()
        // The observer is bound to the fragment's view lifecycle, so it stops once that view is
        // destroyed.
        fragment.viewModel.loading.observe(fragment.viewLifecycleOwner, Observer {
            refreshLayout.isRefreshing = it
        })


    }
}
