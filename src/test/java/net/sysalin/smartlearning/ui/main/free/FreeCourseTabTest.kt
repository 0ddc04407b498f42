/*
 * Checks the free-course tab through TabScreen: paging with a small page size, the subject filter
 * sheet opened from the list's filter row, reopening that sheet, and opening a course page. Each
 * step is checked against the adapter's items and against the last form the server received for
 * free/list.asp, which shows what the view model asked for. The view model's pagingState is
 * changed directly before a pull, so the next load uses the new page size. Every wait runs the
 * main looper until the asynchronous load has landed.
 */
package net.sysalin.smartlearning.ui.main.free

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.course.FreeCourse
import app.databinding.FreeCourseBindingBase
import app.ui.lecturelist.FilterViewHolder
import app.ui.lecturelist.LectureListAdapter
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.databinding.DataBindingUtil
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.ui.main.TabScreen
import net.sysalin.smartlearning.ui.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.freecourse.FreeFilterBottomSheet

/** The free-course tab against the server stand-in: domain 4 has four free courses (subjects 101 twice, 102, 103). */
@RunWith(RobolectricTestRunner::class)
class FreeCourseTabTest {
    /**
     * Set in openTab and closed in close; the isInitialized check skips closing when log-in
     * failed.
     */
    private lateinit var screen: TabScreen
    private lateinit var fragment: FreeCourseFragment

    @Before
    fun openTab() {
        screen = TabScreen()
        // tab returns once a non-home fragment has a view, so the cast fails only if another tab
        // opened.
        fragment = screen.tab(R.id.navigation_free_lecture) as FreeCourseFragment
    }

    @After
    fun close() {
        if (::screen.isInitialized) screen.close()
    }

    private val list: RecyclerView get() = fragment.requireView().findViewById(R.id.recycler_view)
    /**
     * Read through list each time, so it follows the fragment's current view.
     */
    private val adapter get() = list.adapter as LectureListAdapter
    /**
     * Every item is cast to FreeCourse; a row of another type in items would throw here.
     */
    private fun names() = adapter.items.map { (it as FreeCourse).getCourseName() }

    @Test
    fun listsPagesFiltersAndOpensFreeCourses() {
        // Four items means the whole of domain 4 loaded, and the dom_cd form value shows which
        // domain was asked for.
        screen.waitUntil("the free courses") { adapter.items.size == 4 }
        assertEquals("4", screen.server.lastForm("free/list.asp")!!["dom_cd"])

        // Two to a page: the first page, then the second as the list is scrolled to its end.
        fragment.viewModel.pagingState.perPage = "2"
        // perPage was set to 2 just before, so this refresh loads two of the four courses and
        // leaves hasMore true.
        screen.pull(DataBindingUtil.getBinding<FreeCourseBindingBase>(fragment.requireView())!!.swipeRefreshLayout)
        screen.waitUntil("the first page") { adapter.items.size == 2 && fragment.viewModel.isLoading().not() }
        assertTrue(fragment.viewModel.pagingState.hasMore.value!!)
        screen.scrollToEnd(list)
        screen.waitUntil("the second page") { adapter.items.size == 4 }
        // The second request's item_pos is 2, the offset just after the two rows already shown.
        assertEquals("2", screen.server.lastForm("free/list.asp")!!["item_pos"])
        assertFalse(fragment.viewModel.pagingState.hasMore.value!!)

        // The filter row opens the sheet; a subject chip and Apply load that subject's courses.
        screen.row(list, 1)
        (list.findViewHolderForAdapterPosition(1) as FilterViewHolder).binding.llFilter.performClick()
        var sheet: FreeFilterBottomSheet? = null
        screen.waitUntil("the filter sheet") {
            // firstOrNull is enough here: this is the first time the sheet opens.
            sheet = fragment.parentFragmentManager.fragments.filterIsInstance<FreeFilterBottomSheet>().firstOrNull()
            sheet?.dialog?.findViewById<View>(R.id.button_apply) != null
        }
        val dialog = sheet!!.dialog!!
        val subjects = dialog.findViewById<ChipGroup>(R.id.sub_chips_group)
        // The first chip is skipped; the three subject chips follow, and the first of them is the
        // one sent as subject 101 below.
        assertEquals(listOf("국어", "영어", "한국사"), (1 until subjects.childCount).map { (subjects.getChildAt(it) as Chip).text.toString() })
        assertReadable(subjects.getChildAt(1), "국어")
        (subjects.getChildAt(1) as Chip).performClick()
        assertReadable(dialog.findViewById(R.id.button_apply), screen.main.getString(R.string.filter_apply))
        dialog.findViewById<View>(R.id.button_apply).performClick()
        // Waiting on the loading flag too keeps the checks below from reading a list still being
        // replaced.
        screen.waitUntil("the filtered list") { adapter.items.size == 2 && fragment.viewModel.isLoading().not() }
        assertEquals("101", screen.server.lastForm("free/list.asp")!!["sub_cds"])
        assertEquals(listOf("국어 문법 맛보기", "국어 독해 전략"), names())

        // Opened again, the sheet shows each chip once, the applied one checked.
        screen.row(list, 1)
        (list.findViewHolderForAdapterPosition(1) as FilterViewHolder).binding.llFilter.performClick()
        // singleOrNull stays null when two sheets exist, so this wait also fails if reopening
        // added a second sheet next to the first.
        screen.waitUntil("the sheet again") {
            fragment.parentFragmentManager.fragments.filterIsInstance<FreeFilterBottomSheet>().singleOrNull()?.dialog?.isShowing == true
        }
        val again = fragment.parentFragmentManager.fragments.filterIsInstance<FreeFilterBottomSheet>().single().dialog!!
            .findViewById<ChipGroup>(R.id.sub_chips_group)
        // Four children again, the first chip plus three subjects: reopening must not add the
        // chips a second time.
        assertEquals(4, again.childCount)
        assertTrue((again.getChildAt(1) as Chip).isChecked)
        // Dismissed so the row click below reaches the list rather than the sheet.
        fragment.parentFragmentManager.fragments.filterIsInstance<FreeFilterBottomSheet>().single().dismiss()

        // A course row opens its page.
        assertReadable(screen.row(list, 2), names().first()!!)
        screen.row(list, 2).performClick()
        // The course page is started for a result, so it is read from nextStartedActivityForResult
        // with request code 1.
        val started = shadowOf(screen.main).nextStartedActivityForResult
        assertEquals(WebActivity::class.java.name, started.intent.component!!.className)
        assertEquals(1, started.requestCode)
        assertTrue(started.intent.getStringExtra("url")!!.endsWith("/web/free/9001"))
        // The page title joins the teacher's name with the words free course.
        assertEquals("박하늘 free course", started.intent.getStringExtra("page_title"))
    }
}
