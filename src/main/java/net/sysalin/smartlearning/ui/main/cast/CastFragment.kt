/*
 * Shows the cast list with scroll paging, swipe refresh and a filter sheet. Its CastViewModel
 * comes through Koin from the parent fragment, so the list outlives this fragment's view.
 * onActivityCreated binds the view model and loads the first page only when the list is empty. The
 * scroll listener asks for more pages while pagingHelper.hasMore is true. errorEvent on
 * parentViewModel triggers a full reload.
 */
package net.sysalin.smartlearning.ui.main.cast

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.model.ContextStringProvider
import app.databinding.CastBinding
import app.display.dpToPx
import screen.NavigationBarUtil
import app.event.EventObserver
import app.filter.CastFilterSheet
import app.filter.RefreshListener
import app.recycler.Refreshable
import app.ui.cast.CastListAdapter
import net.sysalin.smartlearning.android.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.preferences.setViewMargins

class CastFragment : BaseFragment<CastBinding, CastViewModel>(R.layout.fragment_main_cast),
    Refreshable {

    /**
     * Scoped to the parent fragment, so it can only be read once this fragment is attached to one.
     */
    val castViewModel by lazy {
        requireParentFragment().getViewModel<CastViewModel>()
    }

    private val adapter by lazy {
        CastListAdapter(this, ContextStringProvider(requireContext()))
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls page. With 20 items lastIndex is 19, so once item 19 is
            // visible and hasMore is true the next page is requested. If a load is still running,
            // loadCasts returns early.
            if (dy > 0) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = layoutManager.findLastVisibleItemPosition()
                val lastIndex = adapter.itemCount - 1
                if (lastPosition >= lastIndex) {
                    if (viewModel.pagingHelper.hasMore.value == true) {
                        viewModel.loadCasts(false)
                    }
                }
            }
        }
    }

    override val viewModel: CastViewModel
        get() = castViewModel

    /**
     * Clears the query and the selected theme, subject and teacher without loading anything, then
     * shows the sheet on the parent's fragment manager.
     */
    override fun refresh() {
        viewModel.filterState.apply {
            query = ""
            selectedTheme = null
            selectedSubject = null
            selectedTeacher = null
        }
        val sheet = CastFilterSheet()
        sheet.show(parentFragmentManager, sheet.tag)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        with(viewModel) {
            // An already filled list, kept by the shared view model, is shown as is instead of
            // being reloaded with reset filters.
            if (castList.value.isNullOrEmpty()) {
                filterState.reset()
                loadCasts(true)
            }
        }
        // A change of exam domain (the main screen's third domain event) triggers a full reload;
        // the event's value is ignored.
        parentViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { isLoading ->
            viewModel.reload()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(scrollListener)

        val navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(requireContext())
        if (navigationBarHeight > 0) {
            // The padding of dpToPx(10) plus a margin of the bar height minus dpToPx(10) leaves
            // bottom space equal to the bar height. For example, with a 144 px bar and dpToPx(10)
            // of 30, the padding is 30 and the margin is 114.
            binding.recyclerView.setPadding(0, 0, 0, dpToPx(10))
            setViewMargins(
                binding.swipeRefreshLayout,
                0,
                0,
                0,
                navigationBarHeight - dpToPx(10)
            )
        }

        binding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(binding.swipeRefreshLayout, this))
    }
}
