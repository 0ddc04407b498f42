/*
 * Checks the cast tab through TabScreen: each test logs in, opens the cast tab and works the list
 * only through what a person touches, such as the filter row, the sheet's sort radio and theme
 * chips, the pull-down and scrolling. Each result is checked in two places: the titles the list
 * adapter holds and the last form the server received for cast/list.asp. A wrong order on screen
 * or a wrong request parameter therefore both fail. Loads finish asynchronously, so every step
 * waits through screen.waitUntil, which runs the main looper while it polls.
 */
package net.sysalin.smartlearning.ui.main.cast

import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.course.Cast
import app.databinding.CastBinding
import app.filter.CastFilterSheet
import app.recycler.LoadMoreAdapter
import app.ui.cast.FilterViewHolder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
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

/** The cast tab against the server stand-in: domain 4 has four casts in three themes. */
@RunWith(RobolectricTestRunner::class)
class CastTabTest {
    /**
     * Set in openTab and closed in close; the isInitialized check keeps a failed log-in from
     * adding a second error on top of the first.
     */
    private lateinit var screen: TabScreen
    private lateinit var fragment: CastFragment

    @Before
    fun openTab() {
        screen = TabScreen()
        // tab waits until the navigation shows a fragment with a view other than the home
        // fragment, so this cast only fails if the cast item opened something else.
        fragment = screen.tab(R.id.navigation_cast) as CastFragment
    }

    @After
    fun close() {
        if (::screen.isInitialized) screen.close()
    }

    /**
     * Looked up on every use rather than stored, so it always reads the fragment's current view.
     */
    private val list: RecyclerView get() = fragment.requireView().findViewById(R.id.recycler_view)
    @Suppress("UNCHECKED_CAST")
    private fun titles() = (list.adapter as LoadMoreAdapter<Cast>).items.map { it.title }

    /**
     * Position 1 holds the filter row, so row lays the list out first to make that holder exist.
     * Earlier sheets can still sit in the fragment manager; lastOrNull with isShowing picks the
     * one now open, and the wait also needs its apply button.
     */
    private fun openSheet(): android.app.Dialog {
        screen.row(list, 1)
        (list.findViewHolderForAdapterPosition(1) as FilterViewHolder).binding.llFilter.performClick()
        var sheet: CastFilterSheet? = null
        screen.waitUntil("the filter sheet") {
            sheet = fragment.parentFragmentManager.fragments.filterIsInstance<CastFilterSheet>().lastOrNull { it.dialog?.isShowing == true }
            sheet?.dialog?.findViewById<View>(R.id.button_apply) != null
        }
        return sheet!!.dialog!!
    }

    @Test
    fun listsSortsFiltersPagesAndOpensCasts() {
        screen.waitUntil("the casts") { titles().size == 4 }
        assertEquals("2025 시험 일정 총정리", titles().first())

        // Most viewed first, through the sheet's sort.
        var dialog = openSheet()
        assertReadable(dialog.findViewById(R.id.rBtnViewOrder), screen.main.getString(R.string.sort_views))
        dialog.findViewById<RadioButton>(R.id.rBtnViewOrder).performClick()
        dialog.findViewById<View>(R.id.button_apply).performClick()
        // Both halves are needed: the sort form value can be seen before the response has replaced
        // the list, so the loading flag must also be clear. The view-count radio sends sort 2.
        screen.waitUntil("the sorted list") { screen.server.lastForm("cast/list.asp")!!["sort"] == "2" && !fragment.viewModel.isLoading() }
        assertEquals(listOf("2025 시험 일정 총정리", "영어 독해 시간 줄이는 법", "합격생 인터뷰: 국어 만점 전략", "국어 오답 노트 쓰는 법"), titles())

        // Theme "공부법" keeps the sort: the two study-method casts, most viewed first.
        dialog = openSheet()
        val themes = dialog.findViewById<ChipGroup>(R.id.chipGroupTheme)
        // Four children; the range from 1 skips the first, leaving the three theme chips, and
        // single fails if the theme name is missing or repeated.
        assertEquals(4, themes.childCount)
        (1 until themes.childCount).map { themes.getChildAt(it) as Chip }.single { it.text == "공부법" }.performClick()
        dialog.findViewById<View>(R.id.button_apply).performClick()
        screen.waitUntil("the theme's casts") { titles() == listOf("영어 독해 시간 줄이는 법", "국어 오답 노트 쓰는 법") }
        // thm_cds carries the picked theme's code, and sort is still 2, so picking a theme kept
        // the earlier sort.
        assertEquals("3", screen.server.lastForm("cast/list.asp")!!["thm_cds"])
        assertEquals("2", screen.server.lastForm("cast/list.asp")!!["sort"])

        // Pulled down: the filters go and the list comes back a page at a time.
        fragment.viewModel.pagingHelper.perPage = "3"
        // perPage was set to 3 just before, so the refresh's first page holds three of the four
        // casts and the fourth needs a second page.
        screen.pull(DataBindingUtil.getBinding<CastBinding>(fragment.requireView())!!.swipeRefreshLayout)
        screen.waitUntil("the first page") { titles().size == 3 && !fragment.viewModel.isLoading() }
        // An empty thm_cds shows the refresh dropped the theme filter.
        assertEquals("", screen.server.lastForm("cast/list.asp")!!["thm_cds"])
        screen.scrollToEnd(list)
        screen.waitUntil("the second page") { titles().size == 4 }
        // With all four loaded, the paging helper must stop offering more pages.
        assertFalse(fragment.viewModel.pagingHelper.hasMore.value!!)

        // A cast opens its page in the web screen.
        assertReadable(screen.row(list, 2), titles().first())
        // Adapter position 2 holds the first title, as the readable check on the line above shows.
        screen.row(list, 2).performClick()
        val started = shadowOf(screen.main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)
        // The url must end in that cast's key, and the click must also set the mega_cast flag.
        assertTrue(started.getStringExtra("url")!!.endsWith("/web/cast/K02"))
        assertTrue(started.getBooleanExtra("mega_cast", false))
    }
}
