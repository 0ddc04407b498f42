/*
 * Builds the home screen from a HomeViewModel scoped to the parent fragment and from the
 * activity-scoped MainViewModel. onActivityCreated binds both models, loads home data when none is
 * held, and connects each LiveData and event to its own observer or action class. Pull-to-refresh
 * and the force-update event both call loadDomain. onViewCreated works out card widths and snap
 * speeds from screen size and device type and stores them in MainViewModel. It then attaches the
 * lazily built adapters and snap helpers, so those values must be set before any adapter is first
 * read.
 */
package net.sysalin.smartlearning.ui.main.home

import app.banners.BestBookAdapter
import app.banners.HomeEventAdapter
import app.banners.MegaPicksAdapter
import app.banners.MyCourseAdapter
import app.banners.NewBookAdapter
import app.banners.PassAdapter
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import base.BaseFragment
import com.takusemba.multisnaprecyclerview.MultiSnapHelper
import com.takusemba.multisnaprecyclerview.SnapGravity
import app.preferences.AppPreferences
import app.preferences.setViewMargins
import app.databinding.FragmentHomeBinding
import app.widget.SpacingItemDecoration
import app.event.EventObserver
import app.home.BannerListObserver
import app.home.CourseListObserver
import app.home.CourseProgressObserver
import app.home.ErrorMessageObserver
import app.home.EventListObserver
import app.home.NetworkErrorObserver
import app.home.NewsListObserver
import app.home.NoticeListObserver
import app.home.NotifyActivityLauncher
import app.home.OnlineStoreLauncher
import app.home.PassLauncher
import app.home.PassesListObserver
import app.home.RefreshAction
import app.home.RegistrationDateObserver
import app.home.RegistrationDateResendAction
import app.home.RequestFailedObserver
import app.home.SettingsLauncher
import metrics.DimensionUtils
import app.model.ExamDomain
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.custom.OrientationAwareRecyclerView
import net.sysalin.smartlearning.ui.custom.OrientationAwareScrollView
import net.sysalin.smartlearning.ui.main.MainViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import screen.NavigationBarUtil

class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>(
    layoutId = R.layout.fragment_main_home
) {
    override val viewModel: HomeViewModel by lazy {
        requireParentFragment().getViewModel<HomeViewModel>()
    }

    /**
     * Scoped to the activity, so the card sizes stored in positionState and previousPositionState
     * are shared with other fragments of that activity.
     */
    val mainViewModel by lazy { requireActivity().getViewModel<MainViewModel>() }

    /**
     * The logout lambda reads mainViewModel only when it runs, so building this adapter together
     * with the fragment does not touch the activity.
     */
    val passAdapter = PassAdapter { mainViewModel.requestLogout() }
    /**
     * Each adapter below reads its size from MainViewModel when first accessed, and onViewCreated
     * does that only after storing the sizes. The event adapter gets 1.7 times the book width, so
     * 374 px becomes 635.
     */
    val courseAdapterLazy = lazy { MyCourseAdapter(mainViewModel.positionState.first) }
    private val courseAdapter by courseAdapterLazy
    val bookAdapterLazy = lazy { HomeEventAdapter((mainViewModel.previousPositionState.first * 1.7f).toInt()) }
    private val bookAdapter by bookAdapterLazy
    val categoryAdapterLazy = lazy { BestBookAdapter(mainViewModel.previousPositionState.first) }
    private val categoryAdapter by categoryAdapterLazy
    val lessonAdapterLazy = lazy { NewBookAdapter(mainViewModel.previousPositionState.first) }
    private val lessonAdapter by lessonAdapterLazy
    val megaPickAdapterLazy = lazy { MegaPicksAdapter(mainViewModel.positionState.first) }
    private val megaPickAdapter by megaPickAdapterLazy

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.homeViewModel = viewModel
        binding.mainViewModel = mainViewModel
        with(viewModel) {
            val domainCd = AppPreferences.instance.domainType
            // Maps the stored domain code to its ExamDomain; an unknown code leaves domainType
            // null.
            val domainType = ExamDomain.values().firstOrNull { it.code == domainCd }
            this.domainType.value = domainType
            // Only a missing response triggers loadHome, so data already held survives view
            // recreation.
            if (homeResponse.value == null) {
                loadHome()
            }
        }
        // Events go through EventObserver. The list, info and error LiveData below use plain
        // observers, and LiveData hands them the current value each time the view is recreated.
        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver(NotifyActivityLauncher(viewModel, this)))
        viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver(SettingsLauncher(this)))
        viewModel.courseDetailEvent.observe(viewLifecycleOwner, EventObserver(PassLauncher(this)))
        viewModel.messageEvent.observe(viewLifecycleOwner, EventObserver(OnlineStoreLauncher(this)))
        viewModel.newPostEvent.observe(viewLifecycleOwner, EventObserver(RefreshAction(this)))
        viewModel.passes.observe(viewLifecycleOwner, PassesListObserver(this))
        viewModel.myCourses.observe(viewLifecycleOwner, CourseListObserver(this))
        viewModel.events.observe(viewLifecycleOwner, BannerListObserver(this))
        viewModel.bestBooks.observe(viewLifecycleOwner, NewsListObserver(this))
        viewModel.newBooks.observe(viewLifecycleOwner, EventListObserver(this))
        viewModel.banners.observe(viewLifecycleOwner, NoticeListObserver(this))
        viewModel.notifyInfo.observe(viewLifecycleOwner, RegistrationDateObserver(viewModel))
        mainViewModel.updateEvent.observe(
            viewLifecycleOwner,
            EventObserver(RegistrationDateResendAction(this)))
        mainViewModel.userLiveData.observe(viewLifecycleOwner, CourseProgressObserver(this))
        viewModel.networkError.observe(viewLifecycleOwner, NetworkErrorObserver(this))
        viewModel.serverError.observe(viewLifecycleOwner, ErrorMessageObserver(this))
        viewModel.unknownError.observe(viewLifecycleOwner, RequestFailedObserver(this))
        mainViewModel.forceUpdateEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.loadDomain()
        })

        with(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)) {
            with(this) {
                // A refresh reloads through loadDomain and then mirrors viewModel.loading onto the
                // spinner. The observer is tied to the view lifecycle and is registered again on
                // every refresh.
                setOnRefreshListener {
                    viewModel.loadDomain()
                    viewModel.loading.observe(viewLifecycleOwner, Observer { it ->
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = it
                    })
                }
            }
        }
    }

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navigationHeight = NavigationBarUtil.getNavigationBarHeight(requireContext())
        if (navigationHeight > 0) {

            with(requireView().findViewById<OrientationAwareScrollView>(R.id.nested_scroll_view)) {
                this.setPadding(0, 0, 0, DimensionUtils.dpToPx(10))
            }

            with(requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)) {
                setViewMargins(this, 0, 0, 0, navigationHeight - DimensionUtils.dpToPx(10))
            }
        }

        val margin = resources.getDimensionPixelOffset(R.dimen.snap_course_margin)

        // Course card width and snap speed depend on device type and orientation
        val widthPixels0 = resources.displayMetrics.widthPixels
        val heightPixels0 = resources.displayMetrics.heightPixels
        // Each Pair holds the card width and the speed passed to MultiSnapHelper. Tablets use 70%
        // of the shorter side: landscape 2560×1600 gives 1120 px with 30, and portrait 1600 wide
        // gives 1120 with 40. Phones use the shorter side adjusted by the margin, with 50:
        // portrait gives 1080 - 48 = 1032 px, and landscape uses height plus margin.
        val courseWidth = if (requireActivity().resources.getBoolean(R.bool.is_tablet)) {
            if (widthPixels0 > heightPixels0) {
                Pair((heightPixels0 * 0.7f).toInt(), 30.0f)
            } else {
                Pair((widthPixels0 * 0.7f).toInt(), 40.0f)
            }
        } else {
            if (widthPixels0 > heightPixels0) {
                Pair(heightPixels0 + margin, 50.0f)
            } else {
                Pair(widthPixels0 - margin, 50.0f)
            }
        }

        // Stored before the adapters are attached below, because the course and mega pick adapters
        // take their width from positionState.first when first read.
        mainViewModel.positionState = courseWidth
        val snapWidth0 = mainViewModel.positionState.second

        val innerMargin = resources.getDimensionPixelOffset(R.dimen.snap_book_margin)
        val widthPixels1 = resources.displayMetrics.widthPixels
        val heightPixels1 = resources.displayMetrics.heightPixels
        // Book cards are a fixed 160 dp on tablets. Phones fit two and a half cards into the
        // shorter side after six inner margins, so (1080 - 6 × 24) / 2.5 = 374 px.
        val snap = if (requireActivity().resources.getBoolean(R.bool.is_tablet)) {
            Pair(DimensionUtils.dpToPx(160), 50.0f)
        } else {
            if (widthPixels1 > heightPixels1) {
                Pair(((heightPixels1 - innerMargin * 6) / 2.5f).toInt(), 50.0f)
            } else {
                Pair(((widthPixels1 - innerMargin * 6) / 2.5f).toInt(), 50.0f)
            }
        }

        // Read by the event, best book and new book adapters when they are created.
        mainViewModel.previousPositionState = snap
        val snapWidth1 = mainViewModel.previousPositionState.second

        with(binding.layoutHomePass) {
            passViewPager.adapter = passAdapter
            // Ties the page indicator to the pass pager so it follows the current page.
            indicator.setViewPager2(passViewPager)
        }

        with(binding.layoutHomeCourse) {
            rvCourse.adapter = courseAdapter
            // Course cards snap one at a time to the start edge. Nested scrolling is turned off so
            // the list takes no part in nested scrolling with the enclosing scroll view.
            MultiSnapHelper(SnapGravity.START, 1, snapWidth0).attachToRecyclerView(rvCourse)
            ViewCompat.setNestedScrollingEnabled(rvCourse, false)
        }

        with(binding.layoutHomeEvent.lessonList) {
            // The event list shows the wider HomeEventAdapter cards but snaps with the book speed.
            adapter = bookAdapter
            addItemDecoration(SpacingItemDecoration(innerMargin, true))
            MultiSnapHelper(SnapGravity.START, 1, snapWidth1).attachToRecyclerView(this)
            ViewCompat.setNestedScrollingEnabled(this, false)
        }

        with(binding.layoutHomeBook) {
            categoryList.adapter = categoryAdapter
            categoryList.addItemDecoration(SpacingItemDecoration(innerMargin, true))
            MultiSnapHelper(SnapGravity.START, 1, snapWidth1).attachToRecyclerView(categoryList)
            ViewCompat.setNestedScrollingEnabled(categoryList, false)

            // Both book lists share the same spacing, snap interval and speed.
            lessonList.adapter = lessonAdapter
            lessonList.addItemDecoration(SpacingItemDecoration(innerMargin, true))
            MultiSnapHelper(SnapGravity.START, 1, snapWidth1).attachToRecyclerView(lessonList)
            ViewCompat.setNestedScrollingEnabled(lessonList, false)
        }

        with(binding.layoutHomeMegaPick) {
            findViewById<OrientationAwareRecyclerView>(R.id.rvMegaPicks).run {
                // Mega pick cards use the course width from positionState together with the course
                // snap speed.
                adapter = megaPickAdapter
                addItemDecoration(SpacingItemDecoration(innerMargin, true))
                MultiSnapHelper(SnapGravity.START, 1, snapWidth0).attachToRecyclerView(this)
                ViewCompat.setNestedScrollingEnabled(this, false)
            }
        }
    }
}
