/*
 * Checks the library tab against courses the test puts in the app's download storage before
 * opening the tab. C1001 is downloaded through the download service and C1006 is written straight
 * to the repositories. The list, filter sheet, detail screen and edit mode are then worked by
 * taps. The list is read as course codes through the adapter, and the lectures as rows of the
 * library database for the logged-in user. close empties both tables so each test starts from the
 * same two courses. Every wait runs the main looper, because downloads, loads and filters finish
 * asynchronously.
 */
package net.sysalin.smartlearning.ui.main.library

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.course2.CourseEntity
import app.course2.LectureEntity
import app.db.DownloadRepositories
import app.download.DownloadServiceConnector
import app.preferences.AppPreferences
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import library.filter.LibraryFilterDialog
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.db.LibraryDatabase
import net.sysalin.smartlearning.player.BratetixPlayerActivity
import net.sysalin.smartlearning.ui.main.TabScreen
import net.sysalin.smartlearning.ui.main.library.detail.LibraryDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The library tab after log-in: lectures 1 and 2 of C1001 (국어, 박하늘) downloaded through the
 * download service as course detail queues them, and C1006 (영어) stored through the app's DAO
 * (every study-room enrollment of the server stand-in has app_seq 1, the library's course key),
 * studied more recently but saved earlier.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {
    private lateinit var screen: TabScreen
    private lateinit var tab: LibraryFragment
    /**
     * The application object of the driver started by TabScreen.
     */
    private val app get() = screen.driver.app
    private val list get() = tab.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Before
    fun open() {
        screen = TabScreen()
        val user = AppPreferences.userId
        // The connector is bound first; addDownloadLectures below needs its service, so the wait
        // comes before it.
        val connector = DownloadServiceConnector(app, null).apply { bindToService(true) }
        screen.waitUntil("the service") { connector.service != null }
        connector.addDownloadLectures(
            CourseEntity("1", "A3001", "C1001", "2025 국어 기본이론", "4", "9/7급 공무원", "101", "국어", "T01", "박하늘", "", "2025-12-31", user),
            (1..2).map { LectureEntity("1", "A3001", "C1001-0$it", "${it}강 2025 국어 기본이론", "$it", it, saveTime = 2000L + it, chrCd = "C1001", userId = user) })
        // Waits until both lecture rows have dlStatus 4, the same status C1006's stored lecture is
        // given directly.
        screen.waitUntil("the downloads") { lectures().count { it.dlStatus == 4 } == 2 }
        runBlocking {
            DownloadRepositories.courseRepository.dao.insert(CourseEntity("2", "A3002", "C1006", "영어 문법 특강", "5", "", "102", "영어", "T02", "최하나", "", "2025-08-31", user))
            DownloadRepositories.lectureRepository.insert(LectureEntity("2", "A3002", "C1006-01", "1강 영어 문법 특강", "1", 1, studyTime = 5000, saveTime = 1000, chrCd = "C1006", dlMkey = "C1006-01", dlStatus = 4, userId = user))
        }
        // Opened only after both courses are stored, so the first load already finds them.
        tab = screen.tab(R.id.navigation_library) as LibraryFragment
        screen.waitUntil("the library") { titles().size == 2 }
    }

    @After
    fun close() {
        // Cleared on the IO dispatcher so the database is not touched on the main thread.
        runBlocking(Dispatchers.IO) {
            DownloadRepositories.courseRepository.dao.deleteAll()
            LibraryDatabase.getDatabase(app).lectureDao().deleteAll()
        }
        screen.close()
    }

    /**
     * Every lecture row stored for the logged-in user, read on the IO dispatcher.
     */
    private fun lectures() = runBlocking(Dispatchers.IO) { LibraryDatabase.getDatabase(app).lectureDao().findAllByUser(AppPreferences.userId) }

    /**
     * Course codes in the order the adapter holds them.
     */
    private fun titles() = tab.libraryAdapter.items.map { it.courseEntity.chrCd }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Opens the filter sheet, a second after the last tap (its button ignores quicker ones), once
     * it has the subjects it loads from the library.
     */
    private fun sheet(): LibraryFilterDialog {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Kept to compare by identity: the wait needs a new subject list, so options left from the
        // last opening do not count.
        val earlier = tab.viewModel.filter.subjectOptions.value
        assertReadable(tab.requireView().findViewById(R.id.button_filter), app.getString(R.string.filter_title))
        tab.requireView().findViewById<View>(R.id.button_filter).performClick()
        var sheet: LibraryFilterDialog? = null
        screen.waitUntil("the filter sheet") {
            sheet = tab.parentFragmentManager.fragments.filterIsInstance<LibraryFilterDialog>().lastOrNull()
            sheet?.dialog?.isShowing == true && tab.viewModel.filter.subjectOptions.value !== earlier
        }
        return sheet!!
    }

    /**
     * Every chip of group, including the all chip at index 0.
     */
    private fun chips(sheet: LibraryFilterDialog, group: Int) =
        sheet.bottomView.findViewById<ChipGroup>(group).let { g -> (0 until g.childCount).map { g.getChildAt(it) as Chip } }

    private fun chip(sheet: LibraryFilterDialog, group: Int, text: String) = chips(sheet, group).single { it.text == text }

    private fun apply(sheet: LibraryFilterDialog) {
        sheet.dialog!!.findViewById<View>(R.id.button_apply).performClick()
        // The sheet's dialog becomes null once Apply has dismissed it.
        screen.waitUntil("the sheet closed") { sheet.dialog == null }
    }

    /** Picks [subject] in the filter sheet and applies it; the library then lists the courses [listed]. */
    private fun filterBySubject(subject: String, listed: List<String>) {
        val sheet = sheet()
        chip(sheet, R.id.sub_chips_group, subject).performClick()
        apply(sheet)
        screen.waitUntil("the subject filter") { titles() == listed }
    }

    @Test
    fun listsDownloadedCoursesAndPlaysALecture() {
        // By default C1006 comes first, studied more recently though saved earlier.
        assertEquals(listOf("C1006", "C1001"), titles())
        assertEquals("2", text(tab.requireView(), R.id.text_total_count))
        // Positions 1 and 2 hold the first and second courses, so position 2 is C1001.
        val row = screen.row(list, 2)
        // The download count reads 2강 for the two downloaded lectures.
        assertEquals(listOf("2025 국어 기본이론", "국어 박하늘 선생님", "2강", "~ 2025-12-31"),
            listOf(R.id.item_title, R.id.item_teacher, R.id.text_download_count, R.id.text_expire_date).map { text(row, it) })

        assertReadable(row, "2025 국어 기본이론")
        row.performClick()
        val detail = screen.follow<LibraryDetailActivity>(screen.main)
        val lectures = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // Three items for C1001's two lectures.
        screen.waitUntil("the lectures") { lectures.adapter!!.itemCount == 3 }
        // A lecture not yet played shows 미수강.
        assertEquals("미수강", text(screen.row(lectures, 1), R.id.text_status))

        assertReadable(screen.row(lectures, 1), "1강 2025 국어 기본이론")
        screen.row(lectures, 1).performClick()
        val play = screen.driver.nextStarted()!!
        assertEquals(BratetixPlayerActivity::class.java.name, play.component!!.className)
        // For a downloaded lecture the media key and the lecture code are the same value, and the
        // app sequence is the course's key 1.
        assertEquals(listOf("C1001-01", "C1001-01", "C1001", "1", "박하늘"),
            listOf("extra_media_key", "extra_lecture_code", "extra_course_code", "extra_app_sequence", "extra_teacher_name").map { play.getStringExtra(it) })
        // Once played, the row's status turns to 수강.
        screen.waitUntil("the lecture studied") { text(screen.row(lectures, 1), R.id.text_status) == "수강" }
    }

    @Test
    fun filtersBySubjectTeacherAndOrder() {
        filterBySubject("국어", listOf("C1001"))

        // Reopened, the sheet shows each chip once, the applied one checked.
        var sheet = sheet()
        // The all chip plus the two subjects in the library, each once.
        assertEquals(listOf(app.getString(R.string.filter_all), "국어", "영어"), chips(sheet, R.id.sub_chips_group).map { it.text.toString() })
        assertTrue(chip(sheet, R.id.sub_chips_group, "국어").isChecked)
        // Tapping the checked subject again unchecks it, so only the teacher filter is applied and
        // C1006 alone is listed.
        chip(sheet, R.id.sub_chips_group, "국어").performClick()
        chip(sheet, R.id.teacher_chips_group, "최하나").performClick()
        apply(sheet)
        screen.waitUntil("the teacher filter") { titles() == listOf("C1006") }

        sheet = sheet()
        // ivClear resets the sheet's choices before the order is picked.
        sheet.bottomView.findViewById<View>(R.id.ivClear).performClick()
        assertReadable(sheet.bottomView.findViewById(R.id.rbtnDownloadOrder), app.getString(R.string.sort_download))
        sheet.bottomView.findViewById<RadioButton>(R.id.rbtnDownloadOrder).performClick()
        apply(sheet)
        // C1001's lectures were saved at 2001 and 2002, after C1006's at 1000, so download order
        // puts C1001 first.
        screen.waitUntil("the download order") { titles() == listOf("C1001", "C1006") }

        // An order chosen and cancelled is not taken: the sheet reopens on the applied one.
        sheet = sheet()
        sheet.bottomView.findViewById<RadioButton>(R.id.rbtnListenOrder).performClick()
        sheet.dialog!!.findViewById<View>(R.id.button_cancel).performClick()
        // Cancel keeps the applied download order, and the sheet opened again shows it checked.
        assertTrue(sheet().bottomView.findViewById<RadioButton>(R.id.rbtnDownloadOrder).isChecked)
    }

    @Test
    fun editModeDeletesTheSelectedCourseAndListsTheRestUnfiltered() {
        filterBySubject("국어", listOf("C1001"))

        assertReadable(tab.requireView().findViewById(R.id.edit_mode_button), app.getString(R.string.library_edit))
        tab.requireView().findViewById<View>(R.id.edit_mode_button).performClick()
        // Row 1 is C1001, the only course left by the filter; its id 1 is the first CourseEntity
        // field.
        screen.row(list, 1).performClick()
        assertEquals(setOf("1"), tab.libraryAdapter.selectedIds.toSet())
        // The delete button is tapped only once laid out, that is, once its width is above zero.
        screen.waitUntil("the edit bar") { screen.main.findViewById<View>(R.id.delete_text_button).width > 0 }
        assertReadable(screen.main.findViewById(R.id.delete_text_button), app.getString(R.string.course_delete))
        screen.main.findViewById<View>(R.id.delete_text_button).performClick()

        // Deleting removes every lecture row of C1001 from the database.
        screen.waitUntil("the course deleted") { lectures().none { it.chrCd == "C1001" } }
        // After the delete the subject filter no longer applies, so the list shows C1006, the only
        // course left.
        screen.waitUntil("the list unfiltered") { titles() == listOf("C1006") }
        // The storage at index 0 must hold no download content after the delete.
        assertEquals(emptyList<String>(), app.storageManager.getStorage(0)!!.downloadContentList.map { it.mediaContentKey })
        assertFalse(tab.viewModel.isEditMode())
    }

    @Test
    fun backInDetailEditModeOnlyLeavesEditMode() {
        // Position 1 is C1006, the first course in the default order.
        screen.row(list, 1).performClick()
        val detail = screen.follow<LibraryDetailActivity>(screen.main)
        detail.findViewById<View>(R.id.edit_mode_button).performClick()
        assertEquals(app.getString(R.string.library_complete), text(detail.window.decorView, R.id.edit_mode_button))

        // A full back press is a down event followed by an up event.
        fun back() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { detail.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        back()
        // The first back only leaves edit mode: the button returns to its edit label and the
        // screen stays open.
        assertEquals(app.getString(R.string.library_edit), text(detail.window.decorView, R.id.edit_mode_button))
        assertFalse(detail.isFinishing)
        back()
        // The second back, with edit mode already off, finishes the detail screen.
        assertTrue(detail.isFinishing)
    }
}
