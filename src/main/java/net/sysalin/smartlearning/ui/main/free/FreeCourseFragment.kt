/*
 * Shows a paged list of free courses inside a parent fragment and shares a FreeCourseViewModel
 * scoped to that parent. onViewCreated sets up the RecyclerView adapter, the scroll listener that
 * asks for further pages, and the bottom insets for the navigation bar. onActivityCreated binds
 * the view model and starts a first-page load only when no courses are held yet. Scrolling to the
 * end calls loadCourses(false) while the paging state reports more items, and refresh() clears the
 * pending filter selection and opens the filter bottom sheet.
 */
package net.sysalin.smartlearning.ui.main.free

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.recycler.Refreshable
import app.preferences.setViewMargins
import app.databinding.FreeCourseBindingBase
import app.event.EventObserver
import ui.freecourse.FreeCourseRefreshListener
import ui.freecourse.FreeFilterBottomSheet
import app.ui.lecturelist.LectureListAdapter
import metrics.DimensionUtils
import app.model.ContextStringProvider
import net.sysalin.smartlearning.android.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import screen.NavigationBarUtil

class FreeCourseFragment : BaseFragment<FreeCourseBindingBase, FreeCourseViewModel>(
    layoutId = R.layout.fragment_main_free
), Refreshable {

    /**
     * The view model is resolved through the parent fragment, so the list, paging position and
     * filters outlive this fragment's view, and onActivityCreated checks them before reloading.
     */
    override val viewModel: FreeCourseViewModel by lazy {
        requireParentFragment().getViewModel<FreeCourseViewModel>()
    }

    private val adapter by lazy { LectureListAdapter(this, ContextStringProvider(requireContext())) }

    // Loads the next page once the last item becomes visible while scrolling down
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (dy > 0) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val isLastItemDisplaying =
                    layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1
                if (isLastItemDisplaying) {
                    viewModel.apply {
                        // A null hasMore counts as no more pages, and loadCourses itself ignores
                        // the call while a request is already running.
                        if (pagingState.hasMore.value == true) {
                            loadCourses(false)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewModel = viewModel
        with(viewModel) {
            // A held non-empty list is kept as it is, for example when the view is recreated. A
            // null or empty list clears both applied and pending filters and fetches the first
            // page.
            if (courses.value.isNullOrEmpty()) {
                with(filters) {
                    appliedSubject = null
                    appliedTeacher = null
                    selectedSubject = null
                    selectedTeacher = null
                }
                loadCourses()
            }
        }
        // A change of exam domain (the main screen's second domain event) clears all filters and
        // reloads from the first page.
        parentViewModel.networkErrorEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.reload()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView().findViewById<RecyclerView>(R.id.recycler_view)) {
            adapter = this@FreeCourseFragment.adapter
            addOnScrollListener(scrollListener)
        }

        val navigationHeight = NavigationBarUtil.getNavigationBarHeight(requireContext())
        // Keeps the list above the navigation bar. With a 144 px bar and 10 dp equal to 30 px, the
        // recycler gets 30 px of bottom padding and the refresh layout a 114 px bottom margin, 144
        // px in total.
        if (navigationHeight > 0) {

            with(requireView().findViewById<RecyclerView>(R.id.recycler_view)) {
                setPadding(0, 0, 0, DimensionUtils.dpToPx(10))
            }

            with(binding.swipeRefreshLayout) {
                setViewMargins(this, 0, 0, 0, navigationHeight - DimensionUtils.dpToPx(10))
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener(FreeCourseRefreshListener(binding.swipeRefreshLayout, this))
    }

    /**
     * Only the pending selection is cleared. The applied subject and teacher, which loadCourses
     * sends with each request, are kept, and no reload starts here.
     */
    override fun refresh() {
        with(viewModel) {
            with(filters) {
                selectedSubject = null
                selectedTeacher = null
            }
        }
        val bottomSheet = FreeFilterBottomSheet()
        bottomSheet.show(parentFragmentManager, bottomSheet.tag)
    }
}
