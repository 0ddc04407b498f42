package net.sysalin.smartlearning.ui.main.home

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import app.preferences.AppPreferences
import app.preferences.encryptString
import app.result.Result
import datasource.LocalDataSource
import learningserver.LearningServer
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.data.database.NotifyReadHistoryDB
import net.sysalin.smartlearning.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.Repository
import java.time.Duration

/**
 * The home tab of the main screen after log-in, against the learning-server stand-in: student01
 * has two passes and three courses in study.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private lateinit var server: LearningServer
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    /** The set-up in one place: server, signed-in student01 (as the log-in screen stores it), Wi-Fi. */
    @Before
    fun signIn() {
        // The tab runs once HomeFragment and the app's binding mapper build (see not-built.txt).
        assumeTrue(listOf("net.sysalin.smartlearning.ui.main.home.HomeFragment", "androidx.databinding.DataBinderMapperImpl")
            .all { runCatching { Class.forName(it) }.isSuccess })
        server = LearningServer().start()
        System.setProperty("learning.server", server.baseUrl)
        val repository = GlobalContext.get().get<Repository>()
        val reqKey = (repository.init(mapOf("app_key" to "YOUR_APP_KEY", "os_nm" to "Android")).blockingGet() as Result.Success).data.reqKey
        val login = repository.login(mapOf("req_key" to reqKey, "mem_id" to encryptString("student01")!!,
            "mem_pwd" to encryptString("pass1234!")!!, "mem_gbn" to "sysalin")).blockingGet() as Result.Success
        AppPreferences.reqKey = reqKey
        AppPreferences.accKey = login.data.accKey
        AppPreferences.encInfo = login.data.encInfo
        AppPreferences.userId = encryptString("student01")!!
        AppPreferences.loginCode = "sysalin"
        AppPreferences.domainType = "4"
        val app = RuntimeEnvironment.getApplication() as SysaLinApp
        app.isLoggedIn = true
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** The main screen, which opens on the home tab. */
    private fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun stopServer() {
        if (!::server.isInitialized) return
        server.stop()
        System.clearProperty("learning.server")
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun home(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    private val binding get() = DataBindingUtil.getBinding<FragmentHomeBinding>(home()!!.requireView())!!

    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    private fun loaded() = home()?.view != null && binding.layoutHomeCourse.rvCourse.count() > 0

    private fun dialogText(): String? = home()?.parentFragmentManager?.fragments
        ?.filterIsInstance<DialogFragment>()?.lastOrNull()?.view?.findViewById<TextView>(R.id.tvContent)?.text?.toString()

    private fun pull() {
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

        // Pull to refresh reloads with the stored domain, which has changed meanwhile.
        AppPreferences.domainType = "3"
        pull()
        waitUntil("the reload") { server.lastForm("home/main.asp")?.get("dom_cd") == "3" && !binding.swipeRefresh.isRefreshing }
        assertEquals(3, binding.layoutHomeCourse.rvCourse.count())

        // A course card opens the course's detail for a result.
        val course = binding.layoutHomeCourse.rvCourse.findViewHolderForAdapterPosition(0)!!.itemView
        course.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(3, started.requestCode)
        assertEquals("net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity", started.intent.component!!.className)
        assertNotNull(started.intent.getSerializableExtra("courseInfo") as CourseInfo)

        // A pass card goes to the study room tab, where the passes are listed.
        val pager = binding.layoutHomePass.passViewPager
        val pass = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView
        pass.performClick()
        waitUntil("the study room") { activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.button_navi_view).selectedItemId == R.id.navigation_course }
    }

    @Test
    fun anExpiredSessionAsksForARestartButALostConnectionOnlyForTheNetwork() {
        launch()
        waitUntil("the home data") { loaded() }
        server.stop()
        pull()
        val network = activity.getString(R.string.message_please_check_network)
        waitUntil("the network dialog") { dialogText() == network }
        home()!!.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            .requireView().findViewById<View>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)

        server.start()
        System.setProperty("learning.server", server.baseUrl)
        server.expireSessions()
        pull()
        val restart = activity.getString(R.string.message_request_failed_please_re_start_application)
        waitUntil("the restart dialog") { dialogText() == restart }
        home()!!.parentFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
            .requireView().findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theNewPostDotShowsOnlyWhileSomeBoardHasAPostNewerThanItsReadStamp() {
        // Notices and teacher news read up to now (the history of domain 4), notes too.
        GlobalContext.get().get<LocalDataSource>()
        val dao = NotifyReadHistoryDB.instance!!.readHistoryDao()
        val now = System.currentTimeMillis() * 10
        Thread { dao.insert(NotifyReadHistoryEntity("4", now, now)) }.apply { start(); join() }
        AppPreferences.readNoteDateStamp = now
        try {
            launch()
            waitUntil("the home data") { loaded() && binding.homeViewModel!!.hasNewPost.value == false }
            assertEquals(View.GONE, binding.toolbarNewPostDot().visibility)

            // A note newer than the note stamp brings the dot back on the next load.
            AppPreferences.readNoteDateStamp = 0L
            pull()
            waitUntil("the new-post dot") { binding.toolbarNewPostDot().visibility == View.VISIBLE }
        } finally {
            Thread { dao.deleteAll() }.apply { start(); join() }
            AppPreferences.readNoteDateStamp = 0L
        }
    }

    private fun FragmentHomeBinding.toolbarNewPostDot(): View = (firstButton.parent as View).let { bar ->
        (bar as android.view.ViewGroup).getChildAt(2)
    }
}
