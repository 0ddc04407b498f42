/*
 * Shows a course's lectures in a RecyclerView inside LibraryDetailActivity, sharing the activity's
 * LibraryDetailViewModel for the course, the lecture list, edit mode and select mode.
 * onViewCreated builds the adapter and finds toolbar views in the activity layout, and
 * onActivityCreated then observes the view model and wires the edit bar, back key and download
 * connector, so the adapter exists before any observer fires. Scrolling fades the toolbar to white
 * and swaps light and dark icons. In edit mode, tapping rows checks them in the adapter's
 * checkedKeys, and the bar's button hands the checked lectures to PendingSelectionRunnable, which
 * enqueues them through the DownloadServiceConnector bound between onStart and onStop.
 */
package app.library.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.course2.LectureEntity
import app.preferences.addRecyclerDecoration
import app.display.blendAlpha
import app.display.statusBarHeight
import app.download.DownloadServiceConnector
import app.download.bindExistingService
import app.download.enqueueDownload
import app.download.unbindService
import app.event.ViewIds
import app.display.dpToPx
import app.widget.MessageDialogFragment
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.library.detail.LibraryDetailActivity
import net.sysalin.smartlearning.ui.main.library.detail.LibraryDetailViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LibraryListFragment : Fragment() {
    /** The course shown. */
    val course get() = viewModel.course.value

    /**
     * Resolved through Koin against the activity rather than the fragment, so this instance is
     * shared with the host activity and holds the edit and select state the toolbar button and
     * back key act on.
     */
    private val viewModel: LibraryDetailViewModel by lazy { requireActivity().getViewModel<LibraryDetailViewModel>() }
    /**
     * Distance in pixels the list scrolls before the header is fully covered: header height minus
     * status bar height, because the toolbar sits below the status bar. Lazy because resources and
     * context are only available once attached.
     */
    private val headerScrollLimit by lazy {
        resources.getDimension(R.dimen.lecture_header_height) - statusBarHeight(requireContext())
    }
    /**
     * Running sum of every dy reported by the scroll listener, used as the list's vertical offset
     * from the top.
     */
    private var scrollOffset = 0

    private val layoutManager by lazy { LinearLayoutManager(context, RecyclerView.VERTICAL, false) }

    private lateinit var toolbar: Toolbar
    private lateinit var editButton: TextView
    private lateinit var toolbarUnderline: View
    /**
     * Created in onViewCreated and used by the observers registered in onActivityCreated, so it
     * must not be read before onViewCreated.
     */
    lateinit var libraryDetailAdapter: CourseLibraryAdapter

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dy
            // Maps the offset so the fade only happens over the last 30% of the header travel.
            // With a limit of 200 px, an offset of 140 gives (0.7 - 0.7) * 3.33 = 0 and 170 gives
            // 0.15 * 3.33 = 0.5, reaching 1 at 200; values outside 0..1 are clamped on the next
            // line.
            val ratio = (scrollOffset / headerScrollLimit - 0.7f) * (1f / 0.3f)
            val endAlpha = min(1f, max(0f, ratio))
            toolbar.setBackgroundColor(blendAlpha(endAlpha, Color.WHITE))
            toolbarUnderline.alpha = endAlpha

            // Above 0.7 alpha the toolbar is mostly white, so dark icons, text and a dark status
            // bar are used. That starts at about 0.91 of the limit (0.7 + 0.7 * 0.3).
            if (endAlpha > 0.7f) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity?.let { it.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
                }
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
                editButton.setTextColor(Color.BLACK)
                editButton.setBackgroundResource(R.drawable.shape_rounded_corner_black_button)
            } else {
                // Resetting to 0 clears the light status bar flag on every API level, which
                // returns white status bar icons over the header.
                activity?.let { it.window.decorView.systemUiVisibility = 0 }
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
                editButton.setTextColor(Color.WHITE)
                editButton.setBackgroundResource(R.drawable.shape_rounded_corner_white_button)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_library_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.lectures.observe(viewLifecycleOwner, Observer { allLectures ->
            val sz = allLectures.size
            // Logged at error level on every list update.
            Log.e(TAG, "allLectures size=$sz")
            libraryDetailAdapter.lectures = allLectures
            // The whole list is rebound because the new list can differ in length and order.
            libraryDetailAdapter.notifyDataSetChanged()
        })
        viewModel.course.observe(viewLifecycleOwner, Observer { courseEntity ->
            libraryDetailAdapter.course = courseEntity
            // Only position 0 is rebound when the course changes, so the course data drives just
            // the first row.
            libraryDetailAdapter.notifyItemChanged(0)
        })
        viewModel.editMode.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it == true) {
                editButton.text = getString(R.string.library_complete)
                libraryDetailAdapter.setEditMode(true)
                // Entering edit mode always starts with nothing marked as all-selected.
                viewModel.setSelectMode(false)

                requireView().findViewById<TextView>(ViewIds.select_all_text)
                    .setOnClickListener {
                        // Flips the current select mode. Checks are then rebuilt from scratch: all
                        // lectures keyed by lecCd with their dlMkey, or none.
                        val selectAll = !viewModel.selectMode.value!!
                        viewModel.setSelectMode(selectAll)
                        libraryDetailAdapter.checkedKeys.clear()
                        if (selectAll) {
                            libraryDetailAdapter.lectures.forEach {
                                libraryDetailAdapter.checkedKeys.put(it.lecCd, it.dlMkey)
                            }
                        }
                        libraryDetailAdapter.notifyDataSetChanged()
                    }
                requireView().findViewById<TextView>(ViewIds.delete_text_button)
                    .setOnClickListener {
                        // Keeps only lectures whose lecCd is checked, in list order.
                        val toBeDeleted = libraryDetailAdapter.lectures.filter {
                            libraryDetailAdapter.checkedKeys[it.lecCd] != null
                        }
                        // Arms the runnable: run only acts when state is MAX_STATE and
                        // pendingRefresh is true.
                        pendingSelectionTask.apply {
                            pendingRefresh = true
                            state = MAX_STATE
                            pendingItems.clear()
                            pendingItems.addAll(toBeDeleted)
                        }
                        // Binding is requested before running so the connector is available to
                        // enqueue.
                        syncHelper?.bindToService(true)
                        pendingSelectionTask.run()

                        // Leaving edit mode hides the bar through the observer's else branch.
                        viewModel.setEditMode(false)
                    }

                // The edit bar starts 64 dp below its place, slides up over 100 ms, then pads the
                // list by the same 64 dp so the last rows are not hidden behind it, and only then
                // fades its contents in.
                requireView().findViewById<View>(ViewIds.layout_library_edit).apply {
                    val fadeLayout = findViewById<RelativeLayout>(ViewIds.library_fade_layout)
                    visibility = View.VISIBLE
                    translationY = dpToPx(64).toFloat()
                    fadeLayout.alpha = 0f
                    animate().translationY(0f).setDuration(100L)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
                                    .setPadding(0, 0, 0, dpToPx(64))
                                fadeLayout.animate().setDuration(100L).alpha(1f)
                                    .setListener(null)
                            }
                        })
                }
            } else {
                editButton.text = getString(R.string.library_edit)
                libraryDetailAdapter.setEditMode(false)

                // Reverse of entering: fade the contents out, drop the list padding, then slide
                // the bar 64 dp down.
                requireView().findViewById<View>(ViewIds.layout_library_edit).apply {
                    val fadeLayout = findViewById<RelativeLayout>(ViewIds.library_fade_layout)
                    fadeLayout.alpha = 1f
                    fadeLayout.animate().setDuration(100L).alpha(0f)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
                                    .setPadding(0, 0, 0, 0)
                                translationY = 0f
                                animate().translationY(dpToPx(64).toFloat()).setDuration(100L)
                                    .setListener(null)
                            }
                        })
                }
            }
        })
        viewModel.selectMode.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(ViewIds.select_all_text).apply {
                text = if (it) {
                    getString(R.string.library_all_uncheck)
                } else {
                    getString(R.string.library_all_check)
                }
            }
        })

        // Seeds appSequence from the course only when it is still null or empty, so an existing
        // value is kept.
        val currentSequence = viewModel.appSequence.value
        if (currentSequence == null || currentSequence.isEmpty()) {
            viewModel.course.value?.let {
                viewModel.appSequence.value = it.appSeq
            }
        }

        view?.apply {
            // The view must hold focus to receive key events. Back (on its release) leaves edit
            // mode first, otherwise it finishes the activity. With no activity, the event is not
            // consumed.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    // Only the key release is handled, so one press acts once and the matching
                    // ACTION_DOWN is not consumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                        activity?.apply {
                            if (viewModel.isEditMode()) {
                                viewModel.setEditMode(false)
                                return true
                            }
                            finish()
                            return true
                        }
                    }
                    return false
                }
            })
        }

        // The same pendingSelectionTask instance is passed to the connector. This assignment runs
        // before onStart in the fragment lifecycle, which lets onStart use the non-null assertion.
        syncHelper = DownloadServiceConnector(requireActivity().applicationContext, pendingSelectionTask)
    }

    var syncHelper: DownloadServiceConnector? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Binds to the download service for as long as the fragment is started. It is paired with
        // the unbind in onStop.
        syncHelper!!.bindExistingService()
    }

    override fun onStop() {
        syncHelper!!.unbindService()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the fragment is hosted by any other activity; the toolbar views come
        // from that activity's layout, not from this fragment's view.
        val actLib = requireActivity() as LibraryDetailActivity

        toolbar = actLib.findViewById(ViewIds.tool_bar)
        editButton = actLib.findViewById(ViewIds.edit_mode_button)
        toolbarUnderline = actLib.findViewById(ViewIds.tool_bar_underline)
        // Row click handler, receiving the adapter position and the lecture. In edit mode it
        // toggles the check; otherwise the action depends on dlStatus.
        libraryDetailAdapter = CourseLibraryAdapter { idx, lec ->
            if (viewModel.isEditMode()) {
                libraryDetailAdapter.apply {
                    if (checkedKeys.containsKey(lec.lecCd))
                        checkedKeys.remove(lec.lecCd)
                    else
                        checkedKeys.put(lec.lecCd, lec.dlMkey)
                    notifyItemChanged(idx)
                    // Select mode follows whether every row is checked: with 3 lectures, checking
                    // the third sets it true, so the label offers to uncheck all.
                    viewModel.setSelectMode(checkedKeys.size == lectures.size)
                }
            } else {
                when {
                    // Status 4 plays the lecture, and status 5 and above shows the lecture's error
                    // message. Any other status ignores the tap.
                    lec.dlStatus == 4 -> {
                        val bratetix = SysaLinApp.instance.storageManager
                        val connectivityManager =
                            requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                        val isConnected = if (connectivityManager != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                                capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                            } else {
                                connectivityManager.activeNetworkInfo?.isConnected ?: false
                            }
                        } else {
                            false
                        }
                        // offline playback must not wait on the network
                        if (isConnected) {
                            bratetix.selectStorage(lec.storageType)
                        } else {
                            bratetix.getStorage(lec.storageType)?.setNetworkTimeout(1, 0)
                        }
                        // Runs LectureBlock on the main thread with this fragment and the tapped
                        // lecture.
                        CoroutineScope(Dispatchers.Main).launch {
                            LectureBlock.invoke(this@LibraryListFragment, lec)
                        }
                    }
                    lec.dlStatus >= 5 -> {
                        activity?.supportFragmentManager?.let { fragmentManager ->
                            val dialog = MessageDialogFragment()
                            dialog.title = getString(R.string.error_title)
                            dialog.setMessage(lec.errMsg)
                            // The OK button only dismisses the dialog.
                            dialog.setOkListener { }
                            dialog.show(fragmentManager, "MessageDialog")
                        }
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            adapter = libraryDetailAdapter
            layoutManager = this@LibraryListFragment.layoutManager
            // Item changes are not expected to change the RecyclerView's own size.
            setHasFixedSize(true)
            addRecyclerDecoration(this, R.drawable.list_item_horizontal_divider, true, true)
            addOnScrollListener(scrollListener)
        }
        (requireView().findViewById<RecyclerView>(ViewIds.recycler_view).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        editButton.setOnClickListener {
            viewModel.setEditMode(!viewModel.isEditMode())   // toggle
        }
    }

    /**
     * Runs the enqueue step, and the enqueue happens only when the runnable was armed by the edit
     * bar's button. If enqueueDownload returns false, state and pendingRefresh stay set, so a
     * later call to run retries with the same items.
     */
    inner class PendingSelectionRunnable : Runnable {
        /**
         * 0 when idle; set to MAX_STATE when a request is pending.
         */
        var state = 0
        /**
         * Lectures waiting to be enqueued, replaced as a whole each time the button is pressed.
         */
        val pendingItems = mutableListOf<LectureEntity>()

        override fun run() {
            if (state == MAX_STATE) {
                if (pendingRefresh) {
                    if (syncHelper!!.enqueueDownload(pendingItems)) {
                        // Disarmed only after a successful enqueue, so a second run does not
                        // enqueue the same items again.
                        pendingRefresh = false
                        state = 0
                    }
                }
            }
        }
    }

    /**
     * Must be true, together with state equal to MAX_STATE, for run to enqueue.
     */
    var pendingRefresh = false
    val pendingSelectionTask = PendingSelectionRunnable()

    companion object {
        private val TAG = LibraryListFragment::class.java.simpleName
        val EMPTY_INSTANCE: LibraryListFragment? = null
        // The state value run requires before it enqueues pendingItems.
        private const val MAX_STATE = 2
    }
}
