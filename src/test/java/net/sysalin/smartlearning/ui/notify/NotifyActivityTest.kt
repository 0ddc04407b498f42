/*
 * Tests the notice screen against home's new-post dot. Home loads once per test through Koin's
 * HomeViewModel, and an observer copies hasNewPost into newPost. The tests open NotifyActivity
 * with or without home's dates, switch tabs, and ask home again until the dot reaches the expected
 * value. Lists are found by walking the view tree for the RecyclerView on screen, and rows are
 * compared as their shown texts joined with " / ". waitUntil pumps the main looper in 20 ms steps
 * for up to ten seconds.
 */
package net.sysalin.smartlearning.ui.notify

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.event.ViewIds
import com.google.android.material.tabs.TabLayout
import net.sysalin.smartlearning.android.AppDriver
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.data.model.NotifyRegistrationDate
import net.sysalin.smartlearning.ui.main.home.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The notify screen as home's new-post dot opens it, against the learning-server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotifyActivityTest {
    /**
     * Logged in online in the set-up; its server also supplies the base URL that the link tests
     * check.
     */
    private lateinit var driver: AppDriver
    private lateinit var home: HomeViewModel
    /**
     * Null means home has not answered since the last check; awaitDot resets it before each check.
     */
    private var newPost: Boolean? = null

    /**
     * The set-up in one place: student01 logs in (general domain) and home loads, reporting the
     * newest post dates. Once HomeFragment builds on main, [openNotify] becomes a tap on home's
     * notify button.
     */
    @Before
    fun logInAndLoadHome() {
        driver = AppDriver().online().logIn()
        home = GlobalContext.get().get()
        // A no-op observer keeps notifyInfo observed for the whole test.
        home.notifyInfo.observeForever { }
        home.hasNewPost.observeForever { newPost = it }
        home.loadHome()
        waitUntil { home.notifyInfo.value != null }
    }

    @After
    fun close() = driver.close()

    /** Opens the screen the way NotifyActivityLauncher does: with home's dates once home has them. */
    private fun openNotify(info: NotifyRegistrationDate? = home.notifyInfo.value): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NotifyActivity::class.java)
        // Without dates, no extra is added at all, the case the third test uses.
        info?.let { intent.putExtra("notify_info", it) }
        return Robolectric.buildActivity(NotifyActivity::class.java, intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Fails with "timed out" after 10 000 ms; each pass idles the main looper, then sleeps 5 ms so
     * background threads can run.
     */
    private fun waitUntil(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle()
            Thread.sleep(5)
        }
    }

    /** Runs home's new-post check until it gives [expected]: the read history is written in the background. */
    private fun awaitDot(expected: Boolean) = waitUntil {
        // Clearing first makes the inner wait see only this check's answer.
        newPost = null
        home.checkNewPost(home.notifyInfo.value)
        waitUntil { newPost != null }
        newPost == expected
    }

    private fun Activity.select(page: Int) {
        findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(page)!!.select()
        // Lets the pager settle on the page before rows are read.
        idle()
    }

    /** The list of the page on screen. */
    private fun Activity.shownList(): RecyclerView = findViewById<View>(ViewIds.view_pager).shownList()!!

    private fun View.shownList(): RecyclerView? {
        // ViewPager2 keeps its own RecyclerView with a FragmentStateAdapter; that one is skipped,
        // and only a list that has a visible area on screen counts.
        if (this is RecyclerView && adapter !is FragmentStateAdapter && getGlobalVisibleRect(Rect())) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).shownList()?.let { return it }
        return null
    }

    private fun View.texts(): String = when {
        this is TextView && isShown -> text.toString()
        // Blank children are dropped before joining, so a row reads like "title / date | views
        // 85".
        this is ViewGroup -> (0 until childCount).map { getChildAt(it).texts() }.filter { it.isNotEmpty() }.joinToString(" / ")
        else -> ""
    }

    /** The texts of the rows the shown page lists, once it lists [count] of them. */
    private fun Activity.rows(count: Int): List<String> {
        var texts = emptyList<String>()
        waitUntil {
            val list = shownList()
            // Blank rows are ignored, and the wait ends only when exactly count rows have text.
            texts = (0 until list.childCount).map { list.getChildAt(it).texts() }.filter { it.isNotBlank() }
            texts.size == count
        }
        return texts
    }

    private fun Activity.tapRow(index: Int, title: String): Intent {
        assertReadable(shownList().getChildAt(index), title)
        shownList().getChildAt(index).performClick()
        // The started activity is read from the application's shadow, where Robolectric records
        // the intents that were started.
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    }

    @Test
    fun readingTheThreeTabsClearsHomesNewPostDot() {
        // Before any visit, home reports a new post.
        awaitDot(true)
        val activity = openNotify()

        val tabs = activity.findViewById<TabLayout>(ViewIds.tab_layout)
        assertEquals(listOf("Notices", "Notes", "Teacher news"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        // Notices is the page shown first; its rows show views counts, and the notes rows on page
        // 1 do not.
        assertEquals(listOf("공무원 종합반 패스 오픈 / 2025-05-05 | views 85", "서비스 점검 안내 / 2025-05-01 | views 120"), activity.rows(2))
        activity.select(2)
        assertEquals("박하늘 선생님 5월 특강 안내 / 2025-05-04 | views 210", activity.rows(2)[0])
        activity.select(1)
        assertEquals(listOf("국어 문법 핵심 정리 / 2025-05-03", "한국사 연표 정리 / 2025-04-30"), activity.rows(2))

        val toolbar = activity.findViewById<ViewGroup>(ViewIds.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // All three tabs were shown in this visit, so the dot clears.
        awaitDot(false)
    }

    @Test
    fun onlyTheTabsShownCountAsRead() {
        val activity = openNotify()
        activity.rows(2)
        activity.select(2)
        activity.rows(2)
        // The Notes tab was never shown, so this visit should leave the dot on.
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // awaitDot(true) would already pass before the background write lands; the pause gives it
        // time first.
        Thread.sleep(300)
        awaitDot(true)

        // notes are read in one stamp for every domain, so the last one clears the dot
        openNotify().select(1)
        awaitDot(false)
    }

    @Test
    fun aVisitWithoutHomesDatesLeavesTheReadHistoryAsItWas() {
        val read = openNotify()
        read.select(1)
        read.select(2)
        awaitDot(false)

        // Without home's dates, this visit's reads must not change the stored history.
        val again = openNotify(info = null)
        again.select(1)
        again.select(2)
        again.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        Thread.sleep(300)
        awaitDot(false)
    }

    @Test
    fun eachKindOfRowOpensWhatItLinksTo() {
        val activity = openNotify()
        activity.rows(2)
        val notice = activity.tapRow(0, "공무원 종합반 패스 오픈")
        assertEquals(Intent.ACTION_VIEW, notice.action)
        // A notice opens its web page through ACTION_VIEW on the server's notice path.
        assertEquals(Uri.parse("${driver.server.baseUrl}/web/notice/2"), notice.data)

        activity.select(1)
        activity.rows(2)
        val note = activity.tapRow(0, "국어 문법 핵심 정리")
        assertEquals("net.sysalin.smartlearning.ui.web.LocalWebActivity", note.component!!.className)
        // A note carries its HTML content and title in the intent, not a URL.
        assertEquals("<p>품사는 <b>9품사</b>로 나눕니다.</p>", note.getStringExtra("html_content"))
        assertEquals("Note", note.getStringExtra("page_title"))

        activity.select(2)
        activity.rows(2)
        // Row 1 is the second teacher-news item; it opens WebActivity with its URL.
        val news = activity.tapRow(1, "이서준 선생님 신간 출간")
        assertEquals("net.sysalin.smartlearning.ui.web.WebActivity", news.component!!.className)
        assertEquals("${driver.server.baseUrl}/web/news/22", news.getStringExtra("url"))
    }

    @Test
    fun aFailedRequestShowsTheEmptyMessageWithoutASpinner() {
        // With expired sessions, the list requests fail.
        driver.server.expireSessions()
        val activity = openNotify()
        assertEquals(listOf("There are no notices."), activity.rows(1))
        activity.select(2)
        assertEquals(listOf("There is no news from teachers."), activity.rows(1))
        val page = activity.shownList().parent as ViewGroup
        // Besides the list, nothing in the page is shown, so no spinner remains.
        assertFalse((0 until page.childCount).any { page.getChildAt(it) !is RecyclerView && page.getChildAt(it).isShown })
    }
}
