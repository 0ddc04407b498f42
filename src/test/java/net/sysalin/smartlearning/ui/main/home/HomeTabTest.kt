/*
 * Checks the home tab right after log-in, using AppDriver directly instead of TabScreen, whose tab
 * method waits for any fragment except the home one. It carries its own helpers for waiting,
 * finding the shown fragment, reading the latest dialog and pulling to refresh. One test follows
 * every section and button of home to what it opens. One tells a lost connection, which only shows
 * a message, from an expired session, which asks for a restart and finishes the activity. One sets
 * the read stamps and checks that the new-post dot follows them. The binding is looked up again on
 * each use, so it follows the fragment's current view.
 */
package net.sysalin.smartlearning.ui.main.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.course.CourseInfo
import app.data.notify.NotifyReadHistoryEntity
import app.databinding.FragmentHomeBinding
import app.databinding.MyCourseBinding
import app.preferences.AppPreferences
import datasource.LocalDataSource
import net.sysalin.smartlearning.android.AppDriver
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.data.database.NotifyReadHistoryDB
import net.sysalin.smartlearning.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The home tab of the main screen after log-in, against the learning-server stand-in: student01
 * has two passes and three courses in study.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private lateinit var driver: AppDriver
    private lateinit var activity: MainActivity
    private val server get() = driver.server

    /** The set-up in one place: the server stand-in, student01 logged in on domain 4, Wi-Fi. */
    @Before
    fun logIn() {
        // logIn with no arguments signs in as the default student on domain 4.
        driver = AppDriver().online().logIn()
    }

    @After
    fun stopServer() {
        driver.close()
    }

    /** The app from its launcher to the main screen, which opens on the home tab. */
    private fun launch() {
        // startAndFollow runs the launcher and the screens after it; the cast fails if they do not
        // end on MainActivity.
        activity = driver.startAndFollow() as MainActivity
    }

    /**
     * Polls for at most ten seconds of wall time. Each pass advances the main looper 20 ms and
     * sleeps 10 ms so background loads can post results. Once the condition holds, 50 ms more lets
     * posts that follow it run.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /**
     * The fragment the nav host shows now; after the study-room tab is picked it is no longer the
     * home fragment.
     */
    private fun home(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Throws if no fragment is shown or its view has no FragmentHomeBinding.
     */
    private val binding get() = DataBindingUtil.getBinding<FragmentHomeBinding>(home()!!.requireView())!!

    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    /**
     * Home counts as loaded once its course list has at least one row.
     */
    private fun loaded() = home()?.view != null && binding.layoutHomeCourse.rvCourse.count() > 0

    /**
     * Text of the last dialog fragment's tvContent, or null when no dialog is up yet.
     */
    private fun dialogText(): String? = home()?.parentFragmentManager?.fragments
        ?.filterIsInstance<DialogFragment>()?.lastOrNull()?.view?.findViewById<TextView>(R.id.tvContent)?.text?.toString()

    private fun pull() {
        // Set to refreshing first, as a real pull would, because the reload wait below also needs
        // isRefreshing back at false.
        val swipe = binding.swipeRefresh
        // What the layout does when the list is pulled down: its listener runs.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    @Test
    fun homeShowsTheServersDataAndItsClicksOpenWhatTheyName() {
        launch()
        waitUntil("the home data") { loaded() }
        with(binding) {
            assertEquals(2, layoutHomePass.passViewPager.adapter!!.itemCount)
            assertEquals(3, layoutHomeCourse.rvCourse.count())
            assertEquals(2, layoutHomeEvent.lessonList.count())
            assertEquals(2, layoutHomeBook.categoryList.count())
            assertEquals(2, layoutHomeBook.lessonList.count())
            assertEquals(2, layoutHomeMegaPick.findViewById<RecyclerView>(R.id.rvMegaPicks).count())
        }
        // Nothing read yet: the new-post dot is shown.
        waitUntil("the new-post dot") { binding.toolbarNewPostDot().visibility == View.VISIBLE }

        // The toolbar's buttons: settings, then the notices with the boards' latest dates.
        assertReadable(binding.firstButton, "")
        binding.firstButton.performClick()
        assertEquals("net.sysalin.smartlearning.ui.settings.SettingsActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        assertReadable(binding.secondButton, "")
        binding.secondButton.performClick()
        val notices = shadowOf(activity).nextStartedActivityForResult
        // The notices screen is started for a result with request code 2 and carries the boards'
        // dates in notify_info.
        assertEquals(2, notices.requestCode)
        assertEquals("net.sysalin.smartlearning.ui.notify.NotifyActivity", notices.intent.component!!.className)
        assertTrue(notices.intent.hasExtra("notify_info"))

        // Pull to refresh reloads with the stored domain, which has changed meanwhile.
        AppPreferences.domainType = "3"
        // The domain stored just before is 3, so the reload must send dom_cd 3 instead of the
        // domain used at log-in.
        pull()
        waitUntil("the reload") { server.lastForm("home/main.asp")?.get("dom_cd") == "3" && !binding.swipeRefresh.isRefreshing }
        assertEquals(3, binding.layoutHomeCourse.rvCourse.count())

        // A course card opens the course's detail for a result; back from it, the course comes
        // first with the progress studied there.
        val courses = binding.layoutHomeCourse.rvCourse
        // The card at position 1 is the second course; its name is kept to find it again after the
        // result.
        val second = DataBindingUtil.getBinding<MyCourseBinding>(courses.findViewHolderForAdapterPosition(1)!!.itemView)!!.course!!
        assertReadable(courses.findViewHolderForAdapterPosition(1)!!.itemView, second.courseName)
        courses.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(3, started.requestCode)
        assertEquals("net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity", started.intent.component!!.className)
        val info = started.intent.getSerializableExtra("courseInfo") as CourseInfo
        assertEquals(second.courseName, info.courseName)
        // Progress is changed on the copy the intent carried, then returned with RESULT_OK as the
        // detail screen would.
        info.progress = 77
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("courseInfo", info))
        waitUntil("the studied course first") {
            // Waits until the returned course has moved to position 0.
            courses.findViewHolderForAdapterPosition(0)?.itemView?.let { DataBindingUtil.getBinding<MyCourseBinding>(it)?.course }?.courseName == second.courseName
        }
        assertEquals(77, DataBindingUtil.getBinding<MyCourseBinding>(courses.findViewHolderForAdapterPosition(0)!!.itemView)!!.course!!.progress)
        // Still three cards: the course was moved to the front, not added a second time.
        assertEquals(3, courses.count())

        // A pass card goes to the study room tab, where the passes are listed.
        val pager = binding.layoutHomePass.passViewPager
        // The pager's first child is taken as its RecyclerView; its holder at 0 is the first pass
        // card.
        val pass = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        assertReadable(pass, "공무원 종합반 패스")
        pass.performClick()
        // The pass click switches the bottom navigation to the study-room item.
        waitUntil("the study room") { activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.button_navi_view).selectedItemId == R.id.navigation_course }
    }

    @Test
    fun anExpiredSessionAsksForARestartButALostConnectionOnlyForTheNetwork() {
        launch()
        waitUntil("the home data") { loaded() }
        // With the server stopped, the pull's request fails at the connection.
        server.stop()
        pull()
        val network = activity.getString(R.string.message_please_check_network)
        waitUntil("the network dialog") { dialogText() == network }
        home()!!.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            .requireView().findViewById<View>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the network message must leave the activity running.
        assertFalse(activity.isFinishing)

        server.start()
        // The learning.server property is set to the restarted server's base URL before its
        // sessions are expired.
        System.setProperty("learning.server", server.baseUrl)
        server.expireSessions()
        pull()
        val restart = activity.getString(R.string.message_request_failed_please_re_start_application)
        waitUntil("the restart dialog") { dialogText() == restart }
        home()!!.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            .requireView().findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming the restart message finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theNewPostDotShowsOnlyWhileSomeBoardHasAPostNewerThanItsReadStamp() {
        // Notices and teacher news read up to now (the history of domain 4), notes too.
        GlobalContext.get().get<LocalDataSource>()
        // Resolving LocalDataSource from Koin comes first; the database instance is then
        // dereferenced with !!.
        val dao = NotifyReadHistoryDB.instance!!.readHistoryDao()
        // Ten times the current millis lies far past the current time, so with it as the read
        // stamp every board counts as read.
        val now = System.currentTimeMillis() * 10
        // Run on a separate thread and joined, because the test runs on the main thread, where
        // Room refuses queries by default.
        Thread { dao.insert(NotifyReadHistoryEntity("4", now, now)) }.apply { start(); join() }
        AppPreferences.readNoteDateStamp = now
        try {
            launch()
            // The view model's flag must be false too, since a dot still hidden before the first
            // load proves nothing.
            waitUntil("the home data") { loaded() && binding.homeViewModel!!.hasNewPost.value == false }
            assertEquals(View.GONE, binding.toolbarNewPostDot().visibility)

            // A note newer than the note stamp brings the dot back on the next load.
            AppPreferences.readNoteDateStamp = 0L
            pull()
            waitUntil("the new-post dot") { binding.toolbarNewPostDot().visibility == View.VISIBLE }
        } finally {
            // Cleared even when an assertion fails, so later tests start with nothing read.
            Thread { dao.deleteAll() }.apply { start(); join() }
            AppPreferences.readNoteDateStamp = 0L
        }
    }

    /**
     * The dot is taken as the third child of the bar that holds firstButton.
     */
    private fun FragmentHomeBinding.toolbarNewPostDot(): View = (firstButton.parent as View).let { bar ->
        (bar as android.view.ViewGroup).getChildAt(2)
    }
}
