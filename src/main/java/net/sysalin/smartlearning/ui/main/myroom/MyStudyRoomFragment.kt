/*
 * Shows the study room list, filled through CoursePassObserver each time the view model signals a
 * finished load. The view model is taken from the parent fragment, so its loaded data outlives
 * this view. When the view is recreated, the data is fetched only if no items are held yet.
 * onViewCreated attaches the adapter before onActivityCreated registers the observers that touch
 * it. Loading, delete and error events become touch blocking, toasts and dialogs. Scrolling down
 * to the last item requests the next page, while a swipe or the parent's refresh event reloads
 * from the first page.
 */
package net.sysalin.smartlearning.ui.main.myroom

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.course.PassInfo
import app.databinding.MyStudyRoomBinding
import app.dialog.ConfirmDialog
import app.display.dpToPx
import screen.NavigationBarUtil
import app.event.EventObserver
import listener.PassClickListener
import mycourse.MyCourseAdapter
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.model.ContextStringProvider
import courses.filter.CourseDeleteSheet
import courses.filter.CourseFilterSheet as FilterDialog
import app.recycler.Refreshable
import app.preferences.setViewMargins

class MyStudyRoomFragment : BaseFragment<MyStudyRoomBinding, MyStudyRoomViewModel>(R.layout.fragment_my_study_room),
        PassClickListener, Refreshable {

    override val viewModel: MyStudyRoomViewModel
        get() = viewModelLazy.value

    /**
     * requireParentFragment throws unless this fragment is nested in another, so the view model
     * must not be read before attachment.
     */
    private val viewModelLazy = lazy { requireParentFragment().getViewModel<MyStudyRoomViewModel>() }

    /**
     * Built lazily because requireContext() only works once the fragment is attached;
     * onViewCreated is the first place that reads it.
     */
    private val adapterLazy = lazy {
        MyCourseAdapter(
                filterClickListener = this,
                passClickListener = this,
                courseClickListener = { appNo, appSeq, courseCode ->
                    CourseDeleteSheet().apply {
                        // The delete sheet receives the clicked course's three identifiers as
                        // string arguments under these keys.
                        arguments = Bundle().apply {
                            putString("app_no", appNo)
                            putString("app_seq", appSeq)
                            putString("chr_cds", courseCode)
                        }
                    }.let { it.show(parentFragmentManager, it.tag) }
                },
                resources = ContextStringProvider(requireContext())
        )
    }

    internal val adapter: MyCourseAdapter
        get() = adapterLazy.value

    //passクリック時 pass詳細ページへの遷移
    override fun onPassClick(passInfo: PassInfo) {
        val activity = requireActivity()
        // Started on the activity, so the result for request code 1 is delivered to the activity's
        // onActivityResult, not to this fragment's.
        activity.startActivityForResult(
            Intent(activity, PassContainerActivity::class.java).apply {
                putExtra("pass_info", passInfo)
            },
            1
        )
    }

    // Refreshable overrides
    override fun refresh() {
        // Only keyword, kind and period are cleared; sort and the subject and teacher filters stay
        // as they are. Nothing is reloaded here; the filter sheet is opened instead.
        viewModel.filterState.apply {
            keyword = ""
            kind = null
            period = null
        }

        FilterDialog().run {
            show(this@MyStudyRoomFragment.parentFragmentManager, tag)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.viewModel = viewModel

        viewModel.run {
            // 受講中科目が未取得なら読み込む
            if (paging.items.value.isNullOrEmpty()) {
                reload()
            }
            // LiveData also replays its last value on observe, so a recreated view gets the
            // already loaded lists without a new request.
            loadingStateLive.observe(viewLifecycleOwner, CoursePassObserver<Boolean>(this, this@MyStudyRoomFragment))
        }

        viewModel.loadingEvent.observe(viewLifecycleOwner, EventObserver { isRunning ->
            //loadingEventのLiveDataに変更があれば表示され
            if (isRunning) {
                // While a delete request runs, the whole window ignores touches. The false event
                // must arrive to clear the flag, or the screen stays unresponsive.
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                binding.loadingView.visibility = View.VISIBLE
            } else {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                binding.loadingView.visibility = View.INVISIBLE
            }
        })

        viewModel.deleteSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(
                    requireContext(),
                    getString(R.string.message_delete_course_complete),
                    Toast.LENGTH_SHORT
            ).show()
        })

        viewModel.deleteFailureEvent.observe(viewLifecycleOwner, EventObserver {

            ConfirmDialog.create(
                    title = "",
                    content = getString(R.string.message_delete_course_failed)
            ).show(parentFragmentManager, "failed_dialog")
        })

        // Confirming the dialog finishes the activity, so the user has to open the screen again.
        viewModel.fatalErrorEvent.observe(viewLifecycleOwner, EventObserver { error ->

            ConfirmDialog.create(
                    content = getString(R.string.message_invalid_state_please_re_start_application),
                    onConfirm = {
                        requireActivity().finish()
                    }
            ).show(parentFragmentManager, "failed_dialog")
        })

        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { error ->

            ConfirmDialog.create(
                    content = error.message.orEmpty()
            ).show(parentFragmentManager, "failed_dialog")
        })

        ////////////////////////////////ここから下のviewModelはbindingのviewModelではない！！//////////////////////////////
        parentViewModel.run {
            // reloadEventで受講中科目情報を再読込
            refreshEvent.observe(viewLifecycleOwner, EventObserver { viewModel.reload() })

            // 一覧ページの受講単元を更新
            userLiveData.observe(viewLifecycleOwner, Observer { courseInfo ->
                val sort = viewModel.filterState.sort
                // Looks up the course by courseSeq and does nothing if it is absent. With items
                // [A, B, C], an update for C and sort "1", the list becomes [C, A, B]. Any other
                // sort updates C in place.
                adapter.items.run {
                    val idx = indexOfFirst { it.courseSeq == courseInfo.courseSeq }
                    val course = if (idx >= 0) get(idx) else null
                    if (course != null) {
                        if (sort == "1") {
                            remove(course)
                            adapter.bindCourseProgress(course, courseInfo)
                            add(0, course)
                        } else {
                            adapter.bindCourseProgress(course, courseInfo)
                            set(idx, course)
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            })
        }

        binding.swipeRefresh.setOnRefreshListener {
            viewModel.reload()
            // The spinner follows viewModel.loading and stops when it turns false.
            viewModel.loading.observe(viewLifecycleOwner, Observer {
                binding.swipeRefresh.isRefreshing = it
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            // Reading adapterLazy here creates the adapter while the context is available.
            adapter = adapterLazy.value
            addOnScrollListener(scrollListener)
            // A bar of 144 px, with 10 dp converting to 30 px, gives an offset of 114 px plus 30
            // px of list padding, together the bar's height.
            val navigationBarHeight = NavigationBarUtil.getNavigationBarHeight(requireContext())
            if (navigationBarHeight > 0) {
                setPadding(0, 0, 0, dpToPx(10))
                setViewMargins(binding.swipeRefresh, 0, 0, 0, navigationBarHeight - dpToPx(10))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val initialValue = 0
    }

    /**
     * Created with the fragment, so it already exists when onViewCreated registers it.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls can trigger paging.
            if (dy > 0) {
                val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
                val lastVisibleCount = layoutManager.findLastVisibleItemPosition()
                // 最後の項目まで表示されたら次のページを読み込む
                if (lastVisibleCount >= adapter.itemCount - 1) {
                    val vm = viewModel
                    // A null hasMore counts as no more pages.
                    if (vm.paging.hasMore.value == true) {
                        vm.loadCourses(false)
                    }
                }
            }
        }
    }
}
