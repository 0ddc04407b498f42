/*
 * Tests the course detail activity that StudySetup opens from the study room for a given student.
 * One test checks the lecture list, the book sheet, file download, streaming and the result
 * returned on leaving. The other two test downloading a lecture: registering this device first,
 * and refusing when the student's device is a different one. Every accessor reads through study,
 * so open must run before anything else in a test.
 */
package net.sysalin.smartlearning.ui.main.myroom.detail

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.course.CourseInfo
import app.databinding.CourseDetailBindingBase
import app.databinding.CourseItemBinding3
import course.booklist.BookListSheet
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.player.BratetixPlayerActivity
import net.sysalin.smartlearning.player.StudySetup
import net.sysalin.smartlearning.ui.settings.device.MyDeviceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Course detail opened from the study room, against the server stand-in: C1001 has four lectures
 * (two studied) and one book; student01 has no device registered, student02 another one.
 */
@RunWith(RobolectricTestRunner::class)
class CourseDetailTest {
    /**
     * Set by open; screen and detail are read through it on each access.
     */
    private lateinit var study: StudySetup
    private val screen get() = study.screen
    private val detail get() = study.detail

    /** The set-up in one place: log-in as [id], the study room tab, the first course's detail. */
    private fun open(id: String, password: String) {
        // StudySetup does the log-in and navigation for the given account.
        study = StudySetup(id, password)
    }

    @After
    fun close() {
        // A test that failed before open has nothing to close.
        if (::study.isInitialized) study.close()
    }

    /**
     * The detail layout's binding, read from the root view that data binding placed in the content
     * frame.
     */
    private val binding get() = DataBindingUtil.getBinding<CourseDetailBindingBase>((detail.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))!!

    /**
     * Shorthand for StudySetup.menu: index picks the lecture row and title the menu item.
     */
    private fun menu(index: Int, title: Int) = study.menu(index, title)

    private fun dialog(): DialogFragment? = screen.dialog(detail.supportFragmentManager)

    /**
     * The lecture rows stored for download; the last test expects none to be stored.
     */
    private fun lectureRows() = study.lectures()

    @Test
    fun showsLecturesAndBooksAndPlaysALecture() {
        open("student01", "pass1234!")
        // The course the study room passed in, as a serializable extra.
        val course = detail.intent.getSerializableExtra("courseInfo") as CourseInfo
        assertEquals("C1001", course.courseCode)
        // The first two of the four lectures are studied, matching the course's data.
        assertEquals(listOf("수강", "수강", "미수강", "미수강"), detail.viewModel.lectures.value!!.map { it.getStatus() })
        // Five rows: the header at position 0 and the four lectures after it.
        assertEquals(5, binding.recyclerView.adapter!!.itemCount)
        val form = screen.server.lastForm("study/lecture.asp")!!
        // The lecture request carries the study room's application number and sequence for C1001.
        assertEquals(listOf("A3001", "1", "C1001"), listOf(form["app_no"], form["app_seq"], form["chr_cd"]))

        // The header's book button opens the course's books.
        assertReadable(DataBindingUtil.getBinding<CourseItemBinding3>(screen.row(binding.recyclerView, 0))!!.container, detail.getString(R.string.common_tv_class_book))
        DataBindingUtil.getBinding<CourseItemBinding3>(screen.row(binding.recyclerView, 0))!!.container.performClick()
        screen.waitUntil("the book sheet") { detail.supportFragmentManager.fragments.filterIsInstance<BookListSheet>().firstOrNull()?.view != null }
        // The single BookListSheet shows the course's one book.
        val books = detail.supportFragmentManager.fragments.filterIsInstance<BookListSheet>().single().requireView().findViewById<RecyclerView>(R.id.bookList)
        assertEquals(1, books.adapter!!.itemCount)
        // Dismissed so that later dialog lookups do not find it.
        detail.supportFragmentManager.fragments.filterIsInstance<BookListSheet>().single().dismiss()

        // The lecture's file goes to the download manager.
        menu(2, R.string.lecture_file_download)
        // The Robolectric shadow records the requests enqueued to the download manager.
        val downloads = shadowOf(detail.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // The encoded URL path is compared as it stands, below the course code.
        assertTrue(shadowOf(downloads.getRequest(0)).uri.toString().endsWith("/files/C1001/3%EA%B0%95_%EC%9E%90%EB%A3%8C.pdf"))

        // Streaming lecture 3 opens the player; its result marks the lecture studied.
        menu(2, R.string.lecture_streaming)
        // Streaming starts the player for a result with request code 0, which the next lines
        // answer.
        val play = shadowOf(detail).nextStartedActivityForResult
        assertEquals(0, play.requestCode)
        assertEquals(BratetixPlayerActivity::class.java.name, play.intent.component!!.className)
        assertEquals("C1001-03", play.intent.getStringExtra("extra_lecture_code"))
        // The result names the course and lecture, and the detail activity marks that lecture
        // studied.
        shadowOf(detail).receiveResult(play.intent, Activity.RESULT_OK, Intent()
            .putExtra("extra_course_code", "C1001").putExtra("extra_lecture_code", "C1001-03"))
        assertEquals("수강", detail.viewModel.lectures.value!![2].getStatus())

        // Leaving returns the course with its new progress to the study room.
        detail.finish()
        // Finishing sets the activity's result, which the shadow can read.
        val result = shadowOf(detail)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Three of four lectures studied gives a progress of 75.
        assertEquals(75, (result.resultIntent.getSerializableExtra("courseInfo") as CourseInfo).progress)
    }

    @Test
    fun aDownloadRegistersThisDeviceFirst() {
        open("student01", "pass1234!")
        // deviceFlag 0 here belongs to student01, who has no registered device.
        assertEquals(0, detail.viewModel.mutableDevice.value!!.deviceFlag)

        menu(0, R.string.lecture_download)
        // Downloading the first lecture first asks to register this device.
        screen.waitUntil("the register dialog") { dialog()?.view?.findViewById<View>(R.id.tvRegister) != null }
        dialog()!!.requireView().findViewById<View>(R.id.tvRegister).performClick()

        val registered = detail.getString(R.string.device_complete_dialog_title)
        screen.waitUntil("the registered dialog") { dialog()?.view?.findViewById<TextView>(R.id.tvTitle)?.text == registered }
        // Registration posts a playerid field, whose value is not checked.
        assertNotNull(screen.server.lastForm("device/regist.asp")!!["playerid"])
        // The download is queued only after registration, so the wait polls the stored rows.
        screen.waitUntil("the lecture queued") { lectureRows().any { it.lecCd == "C1001-01" } }
        // The one stored row keeps the application number from the study room.
        assertEquals("A3001", lectureRows().single().appNo)
    }

    @Test
    fun anotherDevicesLectureCannotBeDownloadedHere() {
        open("student02", "study5678")
        // deviceFlag 2 belongs to student02, whose registered device is a different one.
        assertEquals(2, detail.viewModel.mutableDevice.value!!.deviceFlag)

        menu(0, R.string.lecture_download)
        val other = detail.getString(R.string.device_invalid_device_into_content)
        // The dialog text alone shows which case the screen chose.
        screen.waitUntil("the other-device dialog") { screen.dialogText(detail.supportFragmentManager) == other }
        assertReadable(dialog()!!.requireView().findViewById(R.id.tvConfirm), detail.getString(R.string.common_tv_title_ok))
        dialog()!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming leads to MyDeviceActivity.
        assertEquals(MyDeviceActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // Nothing is queued for download.
        assertTrue(lectureRows().isEmpty())
    }
}
