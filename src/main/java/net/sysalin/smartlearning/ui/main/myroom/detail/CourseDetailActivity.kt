/*
 * Shows one course's lecture list under a header of class books, and lets the user stream,
 * download, cancel, retry or play each lecture from a popup menu. The view model pushes lectures,
 * books and download rows through LiveData. Download rows are copied onto the adapter's lectures
 * by lecture code and kept in downloadLectureMap. That map is what the menu actions read later.
 * Add and remove requests are staged on a DownloadRunnable and run right after binding the
 * download service connector, which is bound in onStart and unbound in onStop.
 */
package net.sysalin.smartlearning.ui.main.myroom.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import base.BaseBindingActivity
import app.course.CourseInfo
import app.course.Lecture
import course.booklist.BookListSheet
import course.booklist.BookListSheetListener
import course.booklist.RegisterDeviceAction
import course.booklist.DeviceFlagHandler
import course.booklist.FinishActivityAction
import course.booklist.FinishAffinityAction
import course.booklist.RequestStoragePermissionAction
import course.booklist.DownloadFilesAction
import course.booklist.OpenMyDeviceAction
import course.booklist.LectureItemListener
import course.booklist.playDownloadCoroutine
import app.databinding.CourseDetailBindingBase
import app.dialog.ConfirmCancelDialog
import app.dialog.ConfirmDialog
import app.dialog.InvalidUserInfoDialog
import app.dialog.RegisterDeviceDialog
import app.display.blendAlpha
import app.display.statusBarHeight
import app.display.toolbarHeight
import app.download.DownloadServiceConnector
import app.download.bindExistingService
import app.download.enqueueDownload
import app.download.unbindService
import app.course2.CourseEntity
import app.course2.LectureEntity
import app.event.EventObserver
import s0.NetworkUtil.isLimitedMobile
import extensions.tint
import app.preferences.AppPreferences
import app.preferences.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.course3.LectureListAdapter
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.player.BratetixPlayerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import utils.showMessage
import java.net.URLEncoder
import java.util.HashMap

/**
 * The activity serves as both listeners for the adapter: book-sheet refresh and lecture row
 * clicks.
 */
class CourseDetailActivity : BaseBindingActivity<CourseDetailBindingBase>(R.layout.activity_course_detail), BookListSheetListener, LectureItemListener {

    /**
     * Read once from the launching intent and null when the extra is missing. Most paths skip work
     * on null, but streaming asserts it non-null.
     */
    val courseInfo: CourseInfo? by lazy {
        intent.getSerializableExtra("courseInfo") as CourseInfo?
    }

    /**
     * Adapter position 0 is the book header, so lecture i is drawn at position i + 1 throughout
     * this class.
     */
    internal val lectureAdapter: LectureListAdapter by lazy {
        LectureListAdapter(courseInfo, this, this)
    }

    private val secondaryColor: Int by lazy {
        ContextCompat.getColor(this, R.color.secondary)
    }

    /**
     * Scroll distance the header covers before the toolbar overlaps it. It is the denominator of
     * the toolbar fade in scrollListener.
     */
    private val headerHeight: Float by lazy {
        resources.getDimension(R.dimen.lecture_header_height) - toolbarHeight(this)
    }

    /**
     * The view model is built with the same courseInfo, so it may receive null when the intent
     * lacks the extra.
     */
    val viewModel: CourseDetailViewModel by viewModel { parametersOf(courseInfo) }

    /**
     * One runnable is reused for every add and remove. Each request overwrites its action and
     * lecture list before it runs.
     */
    private val downloadRunnable = DownloadRunnable()
    /**
     * Set when a request is staged and cleared only after the service accepts it, so a run with
     * the flag clear does nothing.
     */
    private var downloadPending: Boolean = false
    private var deletePending: Boolean = false
    private var downloadService: DownloadServiceConnector? = null
    /**
     * Keyed by lecture code and rebuilt on every download-state emission. The popup actions look
     * lectures up here, so a lecture missing from it has no cancel, error text or offline
     * playback.
     */
    private var downloadLectureMap = HashMap<String, LectureEntity>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here because onStart dereferences it with !! and always runs after onCreate.
        downloadService = DownloadServiceConnector(applicationContext, downloadRunnable)

        val dataBinding = binding
        dataBinding.viewModel = viewModel
        dataBinding.toolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
        // Consuming the insets stops child views from applying the status bar offset a second time
        // on top of the toolbar padding.
        dataBinding.coordinatorLayout.setOnApplyWindowInsetsListener { _, insets ->
            // push the toolbar content below the status bar
            val statusBarHeight = statusBarHeight(this@CourseDetailActivity)
            dataBinding.toolbar.setPadding(0, statusBarHeight, 0, 0)
            insets.consumeSystemWindowInsets()
        }
        // The observer attached here mirrors the view model's loading flag onto the spinner, so it
        // stops when the reload finishes.
        dataBinding.refreshLayout.setOnRefreshListener {
            viewModel.reload()
            viewModel.loading.observe(this, {
                dataBinding.refreshLayout.isRefreshing = it
            })
        }
        dataBinding.recyclerView.adapter = lectureAdapter

        dataBinding.recyclerView.addOnScrollListener(scrollListener)
        // With change animations off, the frequent notifyItemChanged calls from download progress
        // redraw rows in place without cross-fading.
        dataBinding.recyclerView.setHasFixedSize(true)
        (dataBinding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // A null emission skips the list swap but still re-applies download states to the current
        // lectures.
        viewModel.lectures.observe(this, {
            val adapter = lectureAdapter
            it?.let {
                // The removed count must match what the adapter showed before: every old lecture
                // row, or the single empty row when there were none.
                if (adapter.lectures.isNotEmpty()) {
                    adapter.notifyItemRangeRemoved(1, adapter.lectures.size)
                } else {
                    adapter.notifyItemRangeRemoved(1, 1)
                }
                adapter.lectures.clear()
                adapter.lectures.addAll(it)
                // The old rows are removed and the new ones inserted instead of diffing, so each
                // emission redraws the whole list below the header; an empty list inserts its
                // one empty row.
                adapter.notifyItemRangeInserted(1, adapter.itemCount - 1)
            }
            // The fresh lecture objects carry no download state, so the latest download rows are
            // copied onto them right away.
            updateDownloadStates(viewModel.downloadStates.value)
        })

        // Only the header row at position 0 is redrawn for a book change.
        viewModel.books.observe(this) {
            val adapter = lectureAdapter
            it?.run {
                adapter.classBooks.clear()
                adapter.classBooks.addAll(it)
                adapter.notifyItemChanged(0)
            }
        }

        viewModel.downloadStates.observe(this) {
            updateDownloadStates(it)
        }

        // Failures close this screen once the dialog is confirmed. Fatal errors below close the
        // whole task instead.
        viewModel.errorEvent.observe(this, EventObserver {
            showFailedDialog(it.message.orEmpty())
        })
        viewModel.fatalErrorEvent.observe(this, EventObserver {
            ConfirmDialog.create(
                content = getString(R.string.message_invalid_state_please_re_start_application),
                onConfirm = FinishAffinityAction(this)
            ).show(supportFragmentManager, "failed_dialog")
        })
        viewModel.mutableEmptyAlert.observe(this, EventObserver {
            val reason = getString(R.string.message_invalid_course_info)
            showFailedDialog(reason)
        })

        // Selecting a lecture, directly or after the device check, is what starts its download.
        viewModel.selectedLecture.observe(this) {
            startLectureDownload(it)
        }

        // The confirm action is placed on the dialog class before the dialog is shown, so it
        // applies to this instance.
        viewModel.removeConfirm.observe(this, EventObserver {
            RegisterDeviceDialog.onConfirmAction = RegisterDeviceAction(this@CourseDetailActivity, it)
            RegisterDeviceDialog().show(supportFragmentManager, RegisterDeviceDialog::class.java.simpleName)
        })

        viewModel.invalidUserInfo.observe(this, EventObserver {
            InvalidUserInfoDialog().show(supportFragmentManager, InvalidUserInfoDialog::class.java.simpleName)
        })

        viewModel.navigation.observe(this, EventObserver {
            ConfirmCancelDialog.newInstance(
                title = getString(R.string.device_invalid_device_into_title),
                content = getString(R.string.device_invalid_device_into_content),
                onConfirm = OpenMyDeviceAction(this)
            ).show(supportFragmentManager, ConfirmCancelDialog::class.java.simpleName)
        })

        // The lecture is queued first and the completion dialog is shown on top of the screen.
        viewModel.addComplete.observe(this, EventObserver {
            startLectureDownload(it)
            val message = getString(R.string.device_complete_dialog_content1) + "\n\n" + getString(R.string.device_complete_dialog_content2)
            ConfirmDialog.create(
                title = getString(R.string.device_complete_dialog_title),
                content = message
            ).show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
        })

        viewModel.errorMessage.observe(this, {
            if (it != null) showMessage(this, it)
        })
    }

    /**
     * Copies status and progress from the download rows onto the matching adapter lectures.
     * Lectures that lost their row are reset to zero, and only rows that changed are redrawn.
     */
    private fun updateDownloadStates(list: List<LectureEntity>?) {
        // Cleared before the null check, so a null list also empties the lookup used by the menu
        // actions.
        downloadLectureMap.clear()
        if (list == null) return
        list.forEach { downloadLectureMap[it.lecCd] = it }
        val adapter = lectureAdapter
        adapter.lectures.forEachIndexed { index, it ->
            val entity = downloadLectureMap[it.getLectureCode()]
            // No download row now exists, so a lecture showing any nonzero status goes back to 0
            // with its progress and repeat flag reset.
            if (entity == null) {
                if (it.downloadStatus > 0) {
                    it.downloadStatus = 0
                    it.downloadProgress = 0
                    it.moreThanTwoTimesDownload = false
                    adapter.notifyItemChanged(index + 1)
                }
            } else {
                if (it.getLectureCode() == entity.lecCd) {
                    it.downloadStatus = entity.dlStatus
                    it.downloadProgress = entity.dlProgress
                    // On status 4 the adapter is told the lecture was updated. This happens when
                    // the lecture's status text equals the fixed literal, or once when the repeat
                    // flag set by startLectureDownload is on, which the next step clears.
                    if (it.downloadStatus == 4) {
                        if (it.getStatus() == "\ubbf8\uc218\uac15") {
                            adapter.onLectureUpdated(it)
                        } else if (it.moreThanTwoTimesDownload) {
                            it.moreThanTwoTimesDownload = false
                            adapter.onLectureUpdated(it)
                        }
                    }
                    // Every lecture with a download row is redrawn on each emission, even when its
                    // values did not change.
                    adapter.notifyItemChanged(index + 1)
                }
            }
        }
    }

    /**
     * Confirming this dialog finishes the activity, so any error sent here ends the detail screen.
     */
    private fun showFailedDialog(reason: String) {

        ConfirmDialog
            .create(content = reason, onConfirm = FinishActivityAction(this))
            .show(supportFragmentManager, "failed_dialog")
    }

    /**
     * Called back by the adapter; it opens the book list bottom sheet.
     */
    override fun refresh() {
        val sheet = BookListSheet()
        sheet.show(supportFragmentManager, sheet.tag)
    }

    /**
     * Fades the toolbar from clear to white as the header scrolls out. The status bar and back
     * icon switch to dark once the toolbar is mostly opaque.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Running sum of vertical deltas, because RecyclerView gives no absolute offset for
        // variable-height rows.
        var offset = 0

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            offset += dy
            // Alpha stays 0 until 70% of the header has scrolled, then rises linearly to 1 at
            // 100%. With headerHeight 300, offset 255 gives 0.85, then (0.85 - 0.7) * 3.333 = 0.5.
            // Offset 300 or more gives 1.
            val alpha = (offset.toFloat() / headerHeight).coerceAtLeast(0.7f).minus(0.7f).times(3.33333333f).coerceAtLeast(0f).coerceAtMost(1.0f)
            val color = blendAlpha(alpha, Color.WHITE)
            (findCachedView(R.id.toolBar) as Toolbar).setBackgroundColor(color)
            findCachedView(R.id.toolBarUnderline)!!.alpha = alpha

            // Alpha above 0.7 is reached once more than about 91% of the header has scrolled.
            if (alpha > 0.7f) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A light status bar needs API 23, so older devices keep white icons on the
                    // white toolbar.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
                (findCachedView(R.id.toolBar) as Toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
            } else {
                // Writing 0 clears every system UI flag, not just the light status bar one.
                window.decorView.systemUiVisibility = 0
                (findCachedView(R.id.toolBar) as Toolbar).setNavigationIcon(R.drawable.ic_arrow_back_white)
            }
        }
    }

    /**
     * Stages a download for one lecture unless a download row already exists for it or data use is
     * limited. The course row is sent along with the lecture rows.
     */
    private fun startLectureDownload(lecture: Lecture) {
        if (isLimitedMobile(this)) {
            showMobileDataWarning()
            return
        }

        // A list is built so that the loop below can stage several lectures in one request.
        val downloadLectures = mutableListOf(lecture)

        val list = mutableListOf<LectureEntity>()
        // Without courseInfo nothing is staged or sent.
        courseInfo?.let { courseInfo ->
            val time = System.currentTimeMillis()

            // Lectures already in downloadLectureMap are skipped, so a repeated tap does not queue
            // a second row.
            downloadLectures.forEachIndexed { index, it ->
                if (null == downloadLectureMap[it.getLectureCode()]) {
                    it.moreThanTwoTimesDownload = true
                    // saveTime adds the loop index to one timestamp, so lectures staged together
                    // get distinct, ordered times. For example, t, t + 1 and t + 2.
                    val snapshot = LectureEntity(
                        courseInfo.courseSeq,
                        courseInfo.courseNo,
                        it.getLectureCode().orEmpty(),
                        it.getLectureName().orEmpty(),
                        lecSeq = it.getLectureSeq().toString(),
                        lecIdx = it.getLectureIndex(),
                        storageType = AppPreferences.storageType,
                        saveTime = time + index,
                        chrCd = courseInfo.courseCode,
                        playTime = it.getDuration().toString(),
                        dlStatus = 0,
                        errMsg = "",
                        dlProgress = 0,
                        userId = AppPreferences.userId
                    )

                    list.add(snapshot)
                }
            }

            // The course row is rebuilt from courseInfo on every request, tagged with the current
            // user id.
            val snapshot = CourseEntity(
                courseInfo.courseSeq,
                courseInfo.courseNo,
                courseInfo.courseCode,
                courseInfo.courseName,
                courseInfo.domainCode,
                courseInfo.domainName,
                courseInfo.subjectCode,
                courseInfo.subject,
                courseInfo.teacherCode,
                courseInfo.teacherName,
                courseInfo.teacherImage,
                courseInfo.endDate,
                AppPreferences.userId
            )

            // An empty list means every lecture already had a row, so the service is not bound.
            if (list.isNotEmpty()) {
                downloadPending = true
                downloadRunnable.action = ACTION_ADD
                downloadRunnable.courseDownloadInfo = snapshot
                downloadRunnable.pendingLectures.clear()
                downloadRunnable.pendingLectures.addAll(list)
                // The service is bound before the runnable runs. Its pending flag and action stay
                // set until addDownloadLectures returns true.
                downloadService?.bindToService(true)
                downloadRunnable.run()
            }
        }

    }


    /**
     * Shown instead of starting any network playback or download when isLimitedMobile reports a
     * limited mobile connection.
     */
    fun showMobileDataWarning() {
        ConfirmDialog.create(
            title = getString(R.string.common_guide),
            content = getString(R.string.message_limited_mobile_use)

        ).show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
    }

    /**
     * When the adapter reports that something changed, courseInfo goes back to the caller as
     * RESULT_OK. Otherwise the result is left unset.
     */
    override fun finish() {
        if (lectureAdapter.needsRefresh) {
            courseInfo?.let {
                val intent = Intent().putExtra("courseInfo", it)
                setResult(Activity.RESULT_OK, intent)
            }
        }
        super.finish()
    }

    /**
     * Handles the player's result. Request code 0 comes from both streaming and offline playback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            0 -> {
                // The result is ignored unless it names this same course and carries a lecture
                // code.
                val courseCode = data?.getStringExtra("extra_course_code") ?: return
                if (courseCode != courseInfo?.courseCode) return
                val lectureCode = data.getStringExtra("extra_lecture_code") ?: return
                val adapter = lectureAdapter
                adapter.lectures.forEachIndexed { index, lecture ->
                    if (lectureCode == lecture.getLectureCode()) {
                        adapter.onLectureUpdated(lecture)
                        adapter.notifyItemChanged(index + 1)
                        // This returns from onActivityResult itself, because forEachIndexed is
                        // inline. Only the first lecture with that code is updated.
                        return
                    }
                }
            }
        }
    }

    /**
     * For request code 4, a single denied permission is enough to show the permission dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 4) {
            if (grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
                PermissionHelper.showPermissionDialog(this)
            }
        }
    }

    /**
     * Paired with onStop, so the connection is held only while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        downloadService!!.bindExistingService()
    }

    override fun onStop() {
        downloadService!!.unbindService()
        super.onStop()
    }

    /**
     * Builds the row's popup menu from its download status, tints the action that fits that
     * status, and routes each choice to playback, download or the service.
     */
    override fun onItemClick(view: View, lecture: Lecture) {
        view.isSelected = true
        val popupMenu = PopupMenu(this@CourseDetailActivity, view)
        val tintColor = secondaryColor
        popupMenu.menuInflater.inflate(R.menu.menu_lecture_item, popupMenu.menu)
        // Streaming and download start visible and enabled. Any nonzero status then hides
        // download.
        popupMenu.menu.findItem(R.id.action_lecture_streaming).isVisible = true
        popupMenu.menu.findItem(R.id.action_lecture_download).isVisible = true
        popupMenu.menu.findItem(R.id.action_lecture_download).isEnabled = true

        // Statuses 1, 2, 4, 5 and 6 each tint their own actions. Status 3 and any other value hide
        // download but tint nothing.
        if (lecture.downloadStatus != 0) {
            popupMenu.menu.findItem(R.id.action_lecture_download).isVisible = false
            when (lecture.downloadStatus) {
                1, 2 -> {
                    tint(popupMenu.menu.findItem(R.id.action_download_cancel), tintColor)
                }
                4 -> {
                    tint(popupMenu.menu.findItem(R.id.action_lecture_download_play), tintColor)
                }
                5 -> {
                    tint(popupMenu.menu.findItem(R.id.action_download_error_view), tintColor)
                    tint(popupMenu.menu.findItem(R.id.action_download_error), tintColor)
                }
                6 -> {
                    tint(popupMenu.menu.findItem(R.id.action_download_cellular_error_view), tintColor)
                    tint(popupMenu.menu.findItem(R.id.action_download_cellular_error), tintColor)
                }
            }
        }

        // The file item shows only when the lecture has attached files.
        if (lecture.getFiles().isNotEmpty()) {
            popupMenu.menu.findItem(R.id.action_file_download).isVisible = true
        }

        // The row is marked selected while the menu is open and unmarked on dismiss.
        popupMenu.setOnDismissListener {
            view.isSelected = false
        }

        // Returning true marks the click as handled. Unknown item ids return false.
        popupMenu.setOnMenuItemClickListener {

            when (it.itemId) {
                R.id.action_lecture_streaming -> {
                    // The same limited mobile check used for downloads also blocks streaming.
                    if (isLimitedMobile(this)) {
                        showMobileDataWarning()
                        return@setOnMenuItemClickListener true
                    }

                    // Throws if the activity was opened without courseInfo.
                    val courseInfo = courseInfo!!
                    val storageType = AppPreferences.storageType

                    // The storage chosen in preferences is selected before the player starts.
                    SysaLinApp.instance.storageManager.selectStorage(storageType)
                    val intent = Intent(this, BratetixPlayerActivity::class.java)
                    intent.data = Uri.parse("https://api.lectures.example/app/smartlearning/")
                    intent.putExtra("extra_lecture_title", lecture.getLectureName())
                    intent.putExtra("extra_lecture_code", lecture.getLectureCode())
                    intent.putExtra("extra_course_code", courseInfo.courseCode)
                    intent.putExtra("extra_app_sequence", courseInfo.courseSeq)
                    intent.putExtra("extra_app_number", courseInfo.courseNo)
                    intent.putExtra("extra_teacher_name", courseInfo.teacherName)
                    // Request code 0 routes the player's result to onActivityResult, which
                    // refreshes the played lecture.
                    startActivityForResult(intent, 0)
                }

                R.id.action_file_download -> {
                    val pathList = lecture.getFiles()

                    if (pathList.isEmpty()) {
                        showMessage(this, getString(R.string.message_file_not_exist))
                    } else {
                        // The files download with storage access. Without it, the permission
                        // request action runs instead.
                        PermissionHelper.withStorageAccess(DownloadFilesAction(this, pathList), RequestStoragePermissionAction(this))
                    }
                }

                R.id.action_lecture_download -> {
                    // With no device loaded, the lecture is selected directly. A loaded device
                    // must have flag 1, or it is reloaded and DeviceFlagHandler decides.
                    if(null != viewModel.mutableDevice.value) {
                        if(viewModel.mutableDevice.value?.deviceFlag == 1) {
                            viewModel.mutableSelectedLecture.value = lecture
                        } else {
                            viewModel.loadDevice(DeviceFlagHandler(viewModel, lecture))
                        }
                    } else {
                        viewModel.mutableSelectedLecture.value = lecture
                    }

                }
                // Cancel, and the two error actions below, all stage the lecture's existing
                // download row for removal. A lecture with no row does nothing.
                R.id.action_download_cancel -> {
                    val activity = this
                    activity.let {
                        val decodeLectureList = mutableListOf<LectureEntity>()

                        downloadLectureMap[lecture.getLectureCode()]?.let {
                            decodeLectureList.add(it)
                        }
                        val deleteLectures = decodeLectureList
                        val len = deleteLectures.size

                        if (len > 0) {
                            activity.deletePending = true
                            activity.downloadRunnable.action = ACTION_REMOVE
                            activity.downloadRunnable.pendingLectures.clear()
                            activity.downloadRunnable.pendingLectures.addAll(deleteLectures)
                            activity.downloadService?.bindToService(true)
                            activity.downloadRunnable.run()
                        }
                    }
                }
                // Shows the stored error text of the download row, if one exists.
                R.id.action_download_error_view -> {
                    downloadLectureMap[lecture.getLectureCode()]?.let {
                        ConfirmDialog.create(
                            title = getString(R.string.error_title),
                            content = it.errMsg
                        ).show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
                    }
                }
                // Same removal as cancel, reached from the cellular error status.
                R.id.action_download_cellular_error -> {
                    val activity = this
                    activity.let {
                        val decodeLectureList = mutableListOf<LectureEntity>()

                        downloadLectureMap[lecture.getLectureCode()]?.let {
                            decodeLectureList.add(it)
                        }
                        val deleteLectures = decodeLectureList
                        val len = deleteLectures.size

                        if (len > 0) {
                            activity.deletePending = true
                            activity.downloadRunnable.action = ACTION_REMOVE
                            activity.downloadRunnable.pendingLectures.clear()
                            activity.downloadRunnable.pendingLectures.addAll(deleteLectures)
                            activity.downloadService?.bindToService(true)
                            activity.downloadRunnable.run()
                        }
                    }
                }
                R.id.action_download_cellular_error_view -> {
                    downloadLectureMap[lecture.getLectureCode()]?.let {
                        ConfirmDialog.create(
                            title = getString(R.string.error_title),
                            content = it.errMsg
                        ).show(supportFragmentManager, ConfirmDialog::class.java.simpleName)
                    }
                }
                // Same removal as cancel, reached from the download error status.
                R.id.action_download_error -> {
                    val activity = this
                    activity.let {
                        val decodeLectureList = mutableListOf<LectureEntity>()

                        downloadLectureMap[lecture.getLectureCode()]?.let {
                            decodeLectureList.add(it)
                        }
                        val deleteLectures = decodeLectureList
                        val len = deleteLectures.size

                        if (len > 0) {
                            activity.deletePending = true
                            activity.downloadRunnable.action = ACTION_REMOVE
                            activity.downloadRunnable.pendingLectures.clear()
                            activity.downloadRunnable.pendingLectures.addAll(deleteLectures)
                            activity.downloadService?.bindToService(true)
                            activity.downloadRunnable.run()
                        }
                    }
                }

                R.id.action_lecture_download_play -> {


                    // Plays a downloaded lecture from its stored row. A lecture without a row in
                    // the map does nothing.
                    downloadLectureMap[lecture.getLectureCode()]?.let {
                        val storageManager = SysaLinApp.instance.storageManager
                        // Counts as connected when the active network is Wi-Fi, cellular or
                        // Ethernet on API 23 and above, or reports isConnected on older versions.
                        // A missing service means offline.
                        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                        val connected = if (connectivityManager != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                val netCap = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                                netCap != null && (netCap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                        || netCap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || netCap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                            } else {
                                val netInfo = connectivityManager.activeNetworkInfo
                                netInfo?.isConnected ?: false
                            }
                        } else {
                            false
                        }
                        // Online, the row's storage is selected as usual. Offline, only that
                        // storage's network timeout is changed, and only if it is found.
                        if (connected) {
                            storageManager.selectStorage(it.storageType)
                        } else {
                            storageManager.findStorage(it.storageType)?.setNetworkTimeout(1, 0)
                        }


                        // Launched on the main thread, since the check and the player launch both
                        // touch UI.
                        CoroutineScope(Dispatchers.Main).launch {
                            // A lecture downloaded without its media key cannot be played.
                            if (it.dlMkey.isEmpty()) {
                                showMessage(this@CourseDetailActivity, getString(R.string.message_failed_to_study_lecture))
                                return@launch
                            }
                            // The player opens on the lecture's media key, with request code 0,
                            // so its result goes through the same handler as streaming.
                            playDownloadCoroutine(this@CourseDetailActivity, it)
                        }



                    }
                }
                else -> return@setOnMenuItemClickListener false
            }
            // Every handled branch ends here, including ones that showed nothing.
            return@setOnMenuItemClickListener true

        }

        popupMenu.show()
    }


    /**
     * Carries one staged request to the service. Because it is also given to the connector in
     * onCreate, the flags and action it holds are what any later run acts on.
     */
    inner class DownloadRunnable : Runnable {

        var pendingLectures = mutableListOf<LectureEntity>()
        var courseDownloadInfo: CourseEntity? = null
        var action: Int = ACTION_NONE

        override fun run() {
            when (action) {
                // An add runs only while downloadPending is set. A refused add leaves both the
                // flag and the action as they are.
                ACTION_ADD -> if (downloadPending) {
                    if (downloadService!!.addDownloadLectures(courseDownloadInfo, pendingLectures)) {
                        downloadPending = false
                        action = ACTION_NONE
                    }
                }

                // A removal hands the staged rows to enqueueDownload and clears deletePending once
                // that returns true.
                ACTION_REMOVE -> if (deletePending) {
                    if (downloadService!!.enqueueDownload(pendingLectures)) {
                        deletePending = false
                        action = ACTION_NONE
                    }
                }
            }
        }
    }

    /**
     * Looks views up by id and remembers them. The map is created on first use, and an id that
     * resolved to null is looked up again next time.
     */
    fun findCachedView(id: Int): View? {
        this.viewCache?.let {
            var v = it[id]
            if (v == null) {
                v = this.findViewById(id)
                it[id] = v
            }
            return v
        }
        this.viewCache = HashMap()
        var v = this.viewCache!![id]
        if (v == null) {
            v = this.findViewById(id)
            this.viewCache!![id] = v
        }
        return v
    }

    /**
     * Null until the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // encodes only the file name part of the path; spaces become %20 instead of +
    fun encodeFileName(path: String): String {
        // Only the part after the last slash is encoded. With "dir/my file.pdf", the name becomes
        // "my+file.pdf" and then "dir/my%20file.pdf". A path with no slash is encoded whole.
        val index = path.lastIndexOf("/") + 1
        val dir = path.substring(0, index)
        val fileName = path.substring(index, path.length)
        val encoded = URLEncoder.encode(fileName, "UTF-8")
        // A literal plus in the name has already become %2B, so this replacement only changes
        // encoded spaces.
        return dir + encoded.replace("+", "%20")
    }

    /**
     * Values for DownloadRunnable.action. ACTION_NONE makes run do nothing.
     */
    companion object {
        private const val ACTION_NONE = 0
        private const val ACTION_ADD = 1
        private const val ACTION_REMOVE = 2
    }
}
