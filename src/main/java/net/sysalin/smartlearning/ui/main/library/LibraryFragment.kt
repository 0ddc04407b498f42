/*
 * Shows the user's course library as a RecyclerView list with a sticky filter header that slides
 * with scrolling, plus an edit mode for selecting courses and a queued course deletion run through
 * the download service. LibraryViewModel, taken from the parent fragment, exposes four LiveData
 * streams (courses, editMode, selectMode, dialogVisible). Observers registered in
 * onActivityCreated push these into the adapter and into views of this fragment and of the host
 * activity. The Fragment lifecycle runs onViewCreated before onActivityCreated, which sets
 * libraryAdapter and layoutManager before any observer or scroll callback reads them. The service
 * connection is created in onActivityCreated, bound in onStart and unbound in onStop, and those
 * calls rely on that order.
 */
package net.sysalin.smartlearning.ui.main.library

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.course2.CourseEntity
import app.course2.CourseLectureLibrary
import app.course2.LectureEntity
import app.databinding2.bindThrottleClick
import app.display.dpToPx
import screen.NavigationBarUtil
import app.download.DownloadServiceConnector
import app.download.bindExistingService
import app.download.deleteDownloadCourse
import app.download.unbindService
import app.event.ViewIds
import app.preferences.addRecyclerDecoration
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import library.filter.BackPressKeyListener
import library.filter.FilterDialogLauncher
import library.filter.HideNavAnimatorListener
import library.filter.LecturesActionClickListener
import library.filter.LibraryAdapter
import library.filter.ShowNavAnimatorListener
import library.filter.ToggleSelectAllClickListener
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.custom.MySpinKitView
import net.sysalin.smartlearning.ui.main.library.detail.LibraryDetailActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LibraryFragment : Fragment() {
    /**
     * Assigned in onViewCreated and then read by the courses and editMode observers, the selection
     * toggle and the action listeners that receive this fragment.
     */
    lateinit var libraryAdapter: LibraryAdapter

    /**
     * Built in onActivityCreated with downloadTask as its runnable; onStart and onStop dereference
     * it with !!, which holds because onActivityCreated precedes onStart.
     */
    var downloadServiceConnection: DownloadServiceConnector? = null

    /**
     * Second gate for PendingDownloadTask.run; it is cleared only after a deletion has actually
     * been launched.
     */
    var downloadRequested = false
    /**
     * Queued deletion handed to DownloadServiceConnector, which may invoke run; nothing happens
     * unless both state and downloadRequested allow it.
     */
    inner class PendingDownloadTask : Runnable {
        /**
         * Only the value 2 lets run proceed, and a successful launch resets it to 0.
         */
        var state = 0
        val lectures = ArrayList<LectureEntity>()

        override fun run() {
            // If either gate is not met, run returns without touching the service, so extra calls
            // are harmless.
            if (state != 2 || !downloadRequested) return

            var started = false
            // The !! throws if run is reached before onActivityCreated has created the connection.
            val service = downloadServiceConnection!!.service
            if (service != null) {
                Log.w("DownloadService", ">>> deleteDownloadCourse in Dispatchers.IO")
                // The deletion runs in the service's own scope on the IO dispatcher, so run
                // returns at once and the work is not tied to this fragment's lifecycle.
                service.scope.launch(Dispatchers.IO) {
                    service.deleteDownloadCourse(lectures)
                }
                started = true
            } else {
                Log.e("k", "service not available to download lecture")
            }
            // When the service was null, the flag and state stay set, so a later call to run can
            // still perform the deletion.
            if (started) {
                downloadRequested = false
                state = 0
            }
        }
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; the negative of this
     * value is the lowest translation the sticky header may reach.
     */
    private val titleHeightPx by lazy {
        requireContext().resources
            .getDimensionPixelOffset(R.dimen.title_header_height_with_filter)
            .toFloat()
    }

    /**
     * Header height minus the sticky part; e.g. a 120 px header with a 48 px sticky part gives 72,
     * so -72 is the cap applied when scrolling back.
     */
    private val stickyOffsetPx by lazy {
        titleHeightPx - requireContext().resources.getDimensionPixelOffset(R.dimen.filter_sticky_height)
    }

    /**
     * 4 dp elevation, applied to the sticky header while scrolling back (dy <= 0).
     */
    private val elevation by lazy { dpToPx(4).toFloat() }
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Resolved through Koin from the parent fragment, so the parent and its children share one
     * instance; lazy because the parent exists only after attach.
     */
    val viewModel: LibraryViewModel by lazy {
        requireParentFragment().getViewModel<LibraryViewModel>()
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Resets the header once item 0 is fully visible; the value read on the next lines
            // starts from this reset.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter).translationY = 0f
            }
            val stickyFilter = requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter)
            // Moves the header against the scroll delta; e.g. translation -10 with dy 30 gives
            // -40.
            val translationY = stickyFilter.translationY + (-1 * dy)
            if (dy > 0) {
                requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter).elevation = 0f
                requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter)
                    .let { sticky ->
                        val upperLimit = -titleHeightPx
                        // Clamps at -titleHeightPx; e.g. with a 120 px title, -100 and dy 50 gives
                        // -150, which becomes -120.
                        sticky.translationY = if (translationY < upperLimit) upperLimit else translationY
                    }
                requireView().findViewById<View>(ViewIds.sticky_filter_divider).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter).elevation = elevation
                requireView().findViewById<View>(ViewIds.sticky_filter_divider).visibility = View.INVISIBLE
                // Item 0 is off screen, so the header may come back only to the sticky cap.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter)
                        .let { sticky ->
                            val upperLimit = -stickyOffsetPx
                            // Takes the smaller of translationY and -stickyOffsetPx; with an
                            // offset of 72, -50 becomes -72 and -100 stays -100.
                            sticky.translationY = if (translationY > upperLimit) upperLimit else translationY
                        }
                } else {
                    // Item 0 is partly on screen, so the header follows that item's top but never
                    // past the cap; a null holder skips the update.
                    recyclerView.findViewHolderForAdapterPosition(0)?.let {
                        val topFloat = it.itemView.top.toFloat()
                        val upperLimit = -stickyOffsetPx
                        // Picks the larger of the item top and -stickyOffsetPx; e.g. top -30 and
                        // cap -72 give -30, and translationY -10 is then limited to -30.
                        val offsetFloat = if (upperLimit < topFloat) topFloat else upperLimit
                        requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter).translationY =
                            if (translationY > offsetFloat) offsetFloat else translationY
                        // Once the header sits below the pinned position, this undoes the
                        // elevation and divider state set just above.
                        if (requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter).translationY >
                            -stickyOffsetPx) {
                            requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter).elevation = 0f
                            requireView().findViewById<View>(ViewIds.sticky_filter_divider).visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    val downloadTask = PendingDownloadTask()

    /**
     * All observers are bound to viewLifecycleOwner, so they stop when the view is destroyed even
     * if the fragment survives.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        viewModel.courses.observe(viewLifecycleOwner, Observer<List<CourseLectureLibrary>> { courses ->
            Log.e("LibraryFragment", "allCourses size=${courses.size}")
            val itemsInfo = courses.size
            requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter).findViewById<TextView>(ViewIds.text_total_count).text = itemsInfo.toString()
            requireView().findViewById<RelativeLayout>(ViewIds.sticky_filter).findViewById<LinearLayout>(ViewIds.layout_total_count).visibility = View.VISIBLE
            libraryAdapter.apply {
                items = courses
                // Replaces the whole list and rebinds every row.
                notifyDataSetChanged()
            }
            // An empty list shows the empty-content layout with the library message; any other
            // size hides it.
            if (itemsInfo == 0) {
                val emptyMessage = getString(R.string.library_empty_message)
                requireView().findViewById<View>(ViewIds.layout_empty_content).findViewById<TextView>(ViewIds.text_empty).text = emptyMessage
                requireView().findViewById<View>(ViewIds.layout_empty_content).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(ViewIds.layout_empty_content).visibility = View.INVISIBLE
            }
        })
        viewModel.editMode.observe(viewLifecycleOwner, Observer<Boolean> { isEdited ->
            if (isEdited == true) {
                requireView().findViewById<TextView>(ViewIds.edit_mode_button).text = getString(R.string.library_complete)
                libraryAdapter.setEditMode(true)
                // Entering edit mode clears the select-all flag, which resets the select-all
                // label.
                viewModel.setSelectMode(false)
                // The activity's select-all and delete buttons get new listeners each time edit
                // mode is entered.
                requireActivity().findViewById<TextView>(ViewIds.select_all_text).setOnClickListener(ToggleSelectAllClickListener(this))
                requireActivity().findViewById<TextView>(ViewIds.delete_text_button).setOnClickListener(LecturesActionClickListener(this))
                requireActivity().findViewById<BottomNavigationView>(ViewIds.button_navi_view).let { buttonNavi ->
                    requireActivity().findViewById<RelativeLayout>(ViewIds.library_edit_layout).let { editLayout ->
                        editLayout.findViewById<RelativeLayout>(ViewIds.library_fade_layout).let { fadeLayout ->
                            editLayout.visibility = View.VISIBLE
                            // The edit bar starts 64 dp lower with its fade layout transparent and
                            // slides up over 100 ms; the listener gets the bottom navigation and
                            // the fade layout.
                            editLayout.translationY = dpToPx(64).toFloat()
                            fadeLayout.alpha = 0f
                            editLayout.animate().translationY(0f).setDuration(100).setListener(
                                HideNavAnimatorListener(buttonNavi, fadeLayout)
                            )
                        }
                    }
                }
            } else {
                requireView().findViewById<TextView>(ViewIds.edit_mode_button).text = getString(R.string.library_edit)
                libraryAdapter.setEditMode(false)
                requireActivity().findViewById<BottomNavigationView>(ViewIds.button_navi_view).let { buttonNavi ->
                    requireActivity().findViewById<RelativeLayout>(ViewIds.library_edit_layout).let { editLayout ->
                        editLayout.findViewById<RelativeLayout>(ViewIds.library_fade_layout).let { fadeLayout ->
                            if (buttonNavi.visibility != View.VISIBLE) {
                                fadeLayout.alpha = 1f
                                fadeLayout.animate().setDuration(100).alpha(0f).setListener(
                                    ShowNavAnimatorListener(buttonNavi, editLayout)
                                )
                            }
                        }
                    }
                }
            }
        })
        viewModel.selectMode.observe(viewLifecycleOwner, Observer<Boolean> { selectAll ->
            requireActivity().findViewById<TextView>(ViewIds.select_all_text).text =
                if (selectAll) getString(R.string.library_all_uncheck)
                else getString(R.string.library_all_check)
        })
        // While the dialog is visible, the edit button is disabled and the loading spinner is
        // shown.
        viewModel.dialogVisible.observe(viewLifecycleOwner, Observer<Boolean> { lectureDlgVisible ->
            if (lectureDlgVisible) {
                requireView().findViewById<TextView>(ViewIds.edit_mode_button).isEnabled = false
                requireView().findViewById<MySpinKitView>(ViewIds.loading_bar).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(ViewIds.edit_mode_button).isEnabled = true
                requireView().findViewById<MySpinKitView>(ViewIds.loading_bar).visibility = View.INVISIBLE
            }
        })
        // Makes the root view focusable and focused so its key listener can receive the back key.
        view?.let { view: View ->
            view.isFocusableInTouchMode = true
            view.requestFocus()
            view.setOnKeyListener(BackPressKeyListener(this))
        }

        // The connection uses the application context, not the activity, and gets downloadTask as
        // the work to run.
        downloadServiceConnection = DownloadServiceConnector(requireActivity().applicationContext, downloadTask)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_library, viewGroup, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Returns early when there is no view, so nothing is saved; otherwise onViewCreated
        // restores the value under the same key.
        val stickyTranslationY = view?.findViewById<RelativeLayout>(ViewIds.sticky_filter)?.translationY ?: return
        outState.putFloat("translationY", stickyTranslationY)
    }

    override fun onStart() {
        super.onStart()
        requireActivity().applicationContext
        // Bound on every start and paired with the unbind in onStop.
        downloadServiceConnection!!.bindExistingService()
    }

    override fun onStop() {
        requireActivity().applicationContext
        // Unbinds before the superclass stop.
        downloadServiceConnection!!.unbindService()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // In edit mode a tap toggles the course's appSeq in the selection set; otherwise it opens
        // the detail screen.
        libraryAdapter = LibraryAdapter { position: Int, courseItem: CourseEntity ->
            if (viewModel.isEditMode()) {
                // Toggle the selection of the tapped course
                val key = courseItem.appSeq
                if (libraryAdapter.selectedIds.contains(key)) {
                    libraryAdapter.selectedIds.remove(key)
                } else {
                    libraryAdapter.selectedIds.add(key)
                }
                libraryAdapter.notifyItemChanged(position)
                // Select-all is true only when the counts match, e.g. 3 of 3 selected; 2 of 3
                // gives false.
                viewModel.setSelectMode(libraryAdapter.selectedIds.size == libraryAdapter.items.size)
            } else {
                val detailsActivity = Intent(requireContext(), LibraryDetailActivity::class.java)
                // The detail activity receives the tapped course under the "course" extra.
                detailsActivity.putExtra("course", courseItem)
                startActivity(detailsActivity)
            }
        }
        view.findViewById<RecyclerView>(ViewIds.recycler_view).let { recyclerView ->
            recyclerView.adapter = libraryAdapter
            // Kept in a field because scrollListener queries visible positions through it.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)
            addRecyclerDecoration(
                recyclerView,
                R.drawable.list_item_horizontal_divider,
                true,
                true
            )
            recyclerView.addOnScrollListener(scrollListener)
            // Posted so it runs after the first layout; it uses the saved translation, then the
            // top of the first child, then -titleHeightPx when the list has no child.
            recyclerView.post {
                view.findViewById<RelativeLayout>(ViewIds.sticky_filter).translationY =
                    savedInstanceState?.getFloat("translationY")
                        ?: recyclerView.getChildAt(0)?.top?.toFloat()
                        ?: -titleHeightPx
            }
            val itemAnimator = recyclerView.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                // Turning off change animations stops notifyItemChanged from cross-fading a row
                // when its selection is toggled.
                itemAnimator.supportsChangeAnimations = false
            }
        }
        // Only flips the ViewModel flag; the editMode observer updates the button text, the
        // adapter and the bottom bar.
        view.findViewById<TextView>(ViewIds.edit_mode_button).setOnClickListener {
            val editMode = viewModel.isEditMode()
            viewModel.setEditMode(!editMode)
        }
        // Opens the filter dialog through a throttled click, which limits repeated taps.
        view.findViewById<LinearLayout>(ViewIds.button_filter)
            .bindThrottleClick(FilterDialogLauncher(this))

        // Adds 10 dp of bottom padding to the list when a navigation bar height greater than zero
        // is reported.
        if (NavigationBarUtil.getNavigationBarHeight(requireContext()) > 0) {
            view.findViewById<RecyclerView>(ViewIds.recycler_view)
                .setPadding(0, 0, 0, dpToPx(10))
        }
    }

    companion object
}
