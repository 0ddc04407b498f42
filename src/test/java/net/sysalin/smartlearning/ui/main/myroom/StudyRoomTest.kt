/*
 * Drives the study room tab end to end on Robolectric: each test opens the tab, waits for the
 * three courses, then taps real views and checks both the adapter's items and the last form posted
 * to the test server for each endpoint. The first test filters, pull-refreshes and removes
 * courses. The second follows the closed-course button into its own activity and its pager. The
 * third adds pass courses through the pass container activity and feeds its result back to the
 * main screen. Lists are polled with screen.waitUntil because loads finish asynchronously.
 */
package net.sysalin.smartlearning.ui.main.myroom

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CourseItemViewHolder
import app.adapter.FilterItemViewHolder
import app.databinding.ClosedCourseBinding
import app.databinding.MyPassFilterBindingImpl
import app.databinding.MyStudyRoomBinding
import app.databinding.PassContainerBinding
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import courselist.ClosedCourseAdapter
import courses.filter.CourseDeleteSheet
import courses.filter.CourseFilterSheet
import mycourse.MyCourseAdapter
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.ui.main.TabScreen
import net.sysalin.smartlearning.ui.main.myroom.closed.ClosedCourseActivity
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerActivity
import adapters.PassAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The study room tab, its closed courses and pass container, against the server stand-in:
 * student01 studies C1001 (from pass PS100, last studied), C1006 (bought) and C1004 (from pass
 * PS200), has ended C1003, and holds pass PS100 (room for 3, C1001 in it) and PS200.
 */
@RunWith(RobolectricTestRunner::class)
class StudyRoomTest {
    /**
     * Built fresh in openTab before each test; close only shuts it down if that happened.
     */
    private lateinit var screen: TabScreen
    private lateinit var fragment: MyStudyRoomFragment

    @Before
    fun openTab() {
        // The tab must be on screen and its three courses loaded before any test reads rows, so
        // the wait ends only once the adapter holds exactly three items.
        screen = TabScreen()
        fragment = screen.tab(R.id.navigation_course) as MyStudyRoomFragment
        screen.waitUntil("the study room") { adapter.items.size == 3 }
    }

    @After
    fun close() {
        // If TabScreen's constructor threw, screen stays uninitialized and there is nothing to
        // close.
        if (::screen.isInitialized) screen.close()
    }

    /**
     * Looked up on every access, so it always reads the fragment's current view.
     */
    private val list: RecyclerView get() = fragment.requireView().findViewById(R.id.recycler_view)
    private val adapter get() = list.adapter as MyCourseAdapter
    private fun codes() = adapter.items.map { it.courseCode }
    /**
     * screen.row brings adapter position 1 on screen first; without that,
     * findViewHolderForAdapterPosition can return null for an unbound row.
     */
    private fun filterRow() = screen.row(list, 1).let { list.findViewHolderForAdapterPosition(1) as FilterItemViewHolder }

    @Test
    fun listsFiltersAndRemovesCourses() {
        assertEquals(listOf("C1001", "C1006", "C1004"), codes())
        assertEquals(2, adapter.passes.size)
        // The first load posts kbn_cds 2, which the closed-course list later posts as 3.
        assertEquals("2", screen.server.lastForm("study/list.asp")!!["kbn_cds"])

        // The filter sheet: nearest end first, Korean (101) only.
        assertReadable(filterRow().binding.llFilter, fragment.getString(R.string.filter_title))
        // The sheet opens asynchronously, so the loop below polls the fragment manager until the
        // sheet's dialog has its apply button.
        filterRow().binding.llFilter.performClick()
        var sheet: CourseFilterSheet? = null
        screen.waitUntil("the filter sheet") {
            sheet = fragment.parentFragmentManager.fragments.filterIsInstance<CourseFilterSheet>().firstOrNull()
            sheet?.dialog?.findViewById<View>(R.id.button_apply) != null
        }
        val dialog = sheet!!.dialog!!
        assertReadable(dialog.findViewById(R.id.rBtnSortByNearEnd), fragment.getString(R.string.sort_near_end))
        dialog.findViewById<RadioButton>(R.id.rBtnSortByNearEnd).performClick()
        val subjects = dialog.findViewById<ChipGroup>(R.id.chipGroupSubject)
        assertReadable(subjects.getChildAt(0), fragment.getString(R.string.filter_all))
        (1 until subjects.childCount).map { subjects.getChildAt(it) as Chip }.single { it.text == "국어" }.performClick()
        assertReadable(dialog.findViewById(R.id.button_apply), fragment.getString(R.string.filter_apply))
        dialog.findViewById<View>(R.id.button_apply).performClick()
        // Of the three courses, only C1001 remains after the sort and subject choice.
        screen.waitUntil("the filtered list") { codes() == listOf("C1001") }
        val form = screen.server.lastForm("study/list.asp")!!
        // The near-end radio posts sort 3, and the subject chip posts sub_cds 101.
        assertEquals(listOf("3", "101"), listOf(form["sort"], form["sub_cds"]))

        // Pulled down, the filter is cleared; a pass course is removed through its sheet.
        screen.pull(DataBindingUtil.getBinding<MyStudyRoomBinding>(fragment.requireView())!!.swipeRefresh)
        // A three-item list alone is not enough: the test also waits until loading has stopped, so
        // the next tap does not race the refresh.
        screen.waitUntil("the whole list") { codes().size == 3 && !fragment.viewModel.isLoading() }
        // Scrolls position 2 into view so its view holder exists; the delete form below names
        // C1001, so position 2 is the first course row.
        screen.row(list, 2)
        (list.findViewHolderForAdapterPosition(2) as CourseItemViewHolder).binding.actionButton.performClick()
        var remove: CourseDeleteSheet? = null
        screen.waitUntil("the remove sheet") {
            remove = fragment.parentFragmentManager.fragments.filterIsInstance<CourseDeleteSheet>().firstOrNull()
            remove?.view != null
        }
        remove!!.requireView().findViewById<TextView>(R.id.btnDelete).performClick()
        screen.waitUntil("the course removed") { codes() == listOf("C1006", "C1004") }
        assertEquals(screen.main.getString(R.string.message_delete_course_complete), ShadowToast.getTextOfLatestToast())
        val delete = screen.server.lastForm("study/contain.asp")!!
        // The removal posts mode del with the course's application number and sequence as well as
        // its code.
        assertEquals(listOf("del", "A3001", "1", "C1001"), listOf(delete["mode"], delete["app_no"], delete["app_seq"], delete["chr_cds"]))

        // A bought course cannot be removed: the server refuses and the screen says so.
        screen.row(list, 2)
        (list.findViewHolderForAdapterPosition(2) as CourseItemViewHolder).binding.actionButton.performClick()
        screen.waitUntil("the remove sheet again") {
            // The first sheet may still be in the fragment manager, so the newest sheet whose view
            // exists is taken.
            remove = fragment.parentFragmentManager.fragments.filterIsInstance<CourseDeleteSheet>().lastOrNull { it.view != null }
            remove != null
        }
        remove!!.requireView().findViewById<TextView>(R.id.btnDelete).performClick()
        val failed = screen.main.getString(R.string.message_delete_course_failed)
        screen.waitUntil("the failure dialog") { screen.dialogText(fragment.parentFragmentManager) == failed }
        // After the refused removal, the list is left as it was.
        assertEquals(listOf("C1006", "C1004"), codes())
    }

    @Test
    fun closedCoursesListPageAndRefresh() {
        // Only the generated Impl class exposes filterButton, hence the cast.
        assertReadable((filterRow().binding as MyPassFilterBindingImpl).filterButton, fragment.getString(R.string.title_closed_course))
        (filterRow().binding as MyPassFilterBindingImpl).filterButton.performClick()
        // follow returns the ClosedCourseActivity that the main activity started.
        val closed = screen.follow<ClosedCourseActivity>(screen.main)
        // The binding is read back from the first child of the content frame, where data binding
        // placed the layout's root.
        val binding = DataBindingUtil.getBinding<ClosedCourseBinding>(closed.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })!!
        val closedAdapter = binding.recyclerView.adapter as ClosedCourseAdapter
        screen.waitUntil("the closed courses") { closedAdapter.items.map { it.courseCode } == listOf("C1003") }
        var form = screen.server.lastForm("study/list.asp")!!
        assertEquals(listOf("3", "0", "20"), listOf(form["kbn_cds"], form["item_pos"], form["item_per_page"]))
        // One closed course against a page size of 20 leaves nothing more to page.
        assertFalse(binding.viewModel!!.pager.hasMore.value!!)

        // Pulled down, the list is asked for again from its first item.
        binding.viewModel!!.pager.perPage = "1"
        screen.pull(binding.refreshLayout)
        // Waits until the new request has gone out and loading has ended, so that the list and
        // count below reflect it.
        screen.waitUntil("the refresh") { screen.server.lastForm("study/list.asp")!!["item_per_page"] == "1" && !binding.viewModel!!.isLoading() }
        form = screen.server.lastForm("study/list.asp")!!
        assertEquals(listOf("3", "0", "1"), listOf(form["kbn_cds"], form["item_pos"], form["item_per_page"]))
        assertEquals(listOf("C1003"), closedAdapter.items.map { it.courseCode })
        // With one item per page, the count is still one: C1003.
        assertEquals(1, binding.viewModel!!.pager.itemCount.value)
    }

    @Test
    fun passCoursesAreAddedToTheStudyRoom() {
        // The first pass card is PS100, as the pass.asp form checked below shows.
        val card = filterRow().binding.llMyPass.getChildAt(0)
        card.findViewById<View>(R.id.btnAddPass).performClick()
        val started = shadowOf(screen.main).nextStartedActivityForResult
        // The request code 1 marks the pass container result for the main activity.
        assertEquals(1, started.requestCode)
        // Robolectric does not launch started activities, so the container is built from the
        // captured intent.
        val pass = Robolectric.buildActivity(PassContainerActivity::class.java, started.intent).setup().get()
        val binding = DataBindingUtil.getBinding<PassContainerBinding>((pass.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))!!
        val passAdapter = binding.recyclerView.adapter as PassAdapter
        screen.waitUntil("the pass courses") { passAdapter.items.size == 4 }
        // The container loads the courses of the pass whose card was tapped.
        assertEquals("PS100", screen.server.lastForm("study/pass.asp")!!["pass_cd"])

        fun tick(code: String) {
            // Each tap toggles a course's selection; the row is found by course code, not by
            // position.
            val index = passAdapter.items.indexOfFirst { it.getCourseCode() == code }
            // Recycler rows sit two positions after their item index, so item 0 is row 2.
            assertReadable(screen.row(binding.recyclerView, index + 2), passAdapter.items[index].getCourseName()!!)
            screen.row(binding.recyclerView, index + 2).performClick()
        }
        // Three more than the pass has room for (two): the screen asks to check the count.
        listOf("C1002", "C1003", "C1005").forEach(::tick)
        // Three courses are selected, and the button label below shows that count.
        assertEquals(3, pass.viewModel.selectedItems.value!!.size)
        screen.waitUntil("the count on the add button") { true }
        assertReadable(binding.container, "3 " + pass.getString(R.string.pass_add_course))
        binding.container.performClick()
        val remaining = pass.getString(R.string.message_please_check_remaining_course)
        // Over the pass's room, nothing is posted; a dialog asks the user to check the remaining
        // count.
        screen.waitUntil("the room dialog") { screen.dialogText(pass.supportFragmentManager) == remaining }
        screen.dialog(pass.supportFragmentManager)!!.dismiss()

        // Two fit: they are added, and Done closes the screen with an OK result.
        tick("C1005")
        // Ticking C1005 a second time deselects it, leaving C1002 and C1003, which fit the two
        // free places.
        binding.container.performClick()
        val added = pass.getString(R.string.message_add_course_complete)
        screen.waitUntil("the added dialog") { screen.dialogText(pass.supportFragmentManager) == added }
        // Both codes go in one request as a comma-separated chr_cds, in no fixed order, hence the
        // set comparison.
        assertEquals(setOf("C1002", "C1003"), screen.server.lastForm("study/contain.asp")!!["chr_cds"]!!.split(',').toSet())
        // The completion dialog's tvCancel is the Done action that finishes the container.
        screen.dialog(pass.supportFragmentManager)!!.requireView().findViewById<View>(R.id.tvCancel).performClick()
        assertTrue(pass.isFinishing)
        val result = shadowOf(pass)

        // Back on the main screen, the study room lists them.
        shadowOf(screen.main).receiveResult(started.intent, result.resultCode, result.resultIntent ?: Intent())
        // The result code is checked after being handed back, so the main screen reloads only on
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The study room now holds its three courses plus the two added from the pass.
        screen.waitUntil("the added courses") { codes().toSet() == setOf("C1001", "C1006", "C1004", "C1002", "C1003") }
    }
}
