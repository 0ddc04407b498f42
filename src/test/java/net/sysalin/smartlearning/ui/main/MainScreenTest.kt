/*
 * Starts the app logged in through TabScreen and waits for the home tab before each test. Tests
 * move through the bottom bar with open and change connectivity with network, which sets the
 * network's capabilities through Robolectric's ConnectivityManager shadow and calls the registered
 * callbacks. They cover tab switching, the offline screen, the library badge after a download and
 * the double back press. The download test empties the shared course and lecture tables when it
 * finishes, so its rows do not reach other tests.
 */
package net.sysalin.smartlearning.ui.main

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.fragment.app.Fragment
import app.course2.CourseEntity
import app.course2.LectureEntity
import app.db.DownloadRepositories
import app.download.DownloadServiceConnector
import app.preferences.AppPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.db.LibraryDatabase
import net.sysalin.smartlearning.ui.main.cast.CastFragment
import net.sysalin.smartlearning.ui.main.free.FreeCourseFragment
import net.sysalin.smartlearning.ui.main.home.HomeFragment
import net.sysalin.smartlearning.ui.main.library.LibraryFragment
import net.sysalin.smartlearning.ui.main.myroom.MyStudyRoomFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The main screen after log-in: its five tabs, the offline screen, the library badge and the back press. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * lateinit because start builds it. close checks isInitialized, so a failure inside start does
     * not cause a second error at teardown.
     */
    private lateinit var screen: TabScreen
    private val main get() = screen.main
    private val bar get() = main.findViewById<BottomNavigationView>(R.id.button_navi_view)

    @Before
    fun start() {
        screen = TabScreen()
        screen.waitUntil("the home tab") { screen.current() is HomeFragment && screen.current()?.view != null }
    }

    @After
    fun close() {
        if (::screen.isInitialized) screen.close()
    }

    /** Taps the tab [itemId] and waits for a fragment of [type] with its view. */
    private fun <T : Fragment> open(itemId: Int, type: Class<T>): Fragment {
        // Before tapping, the tab must read as its menu item's title. After the tap, the wait ends
        // only once the current fragment has the requested type and a view, and that fragment is
        // returned.
        assertReadable(main.findViewById(itemId), bar.menu.findItem(itemId).title.toString())
        main.findViewById<View>(itemId).performClick()
        screen.waitUntil(type.simpleName) { type.isInstance(screen.current()) && screen.current()?.view != null }
        return screen.current()!!
    }

    /** The network comes back (Wi-Fi) or goes, as the system reports it to its listeners. */
    private fun network(wifi: Boolean) {
        val manager = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Going online is delegated to the driver. Going offline gives the active network empty
        // capabilities, with no transport. In both cases every registered callback then hears
        // onAvailable or onLost for that network.
        if (wifi) screen.driver.online() else shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        shadowOf(manager).networkCallbacks.forEach { if (wifi) it.onAvailable(manager.activeNetwork!!) else it.onLost(manager.activeNetwork!!) }
        screen.waitUntil("the network change") { true }
    }

    @Test
    fun switchesBetweenTheFiveTabs() {
        val home = screen.current()
        main.findViewById<View>(R.id.navigation_home).performClick()
        screen.waitUntil("the same tab") { true }
        // Tapping the tab already selected keeps the same home fragment instance.
        assertSame(home, screen.current())

        open(R.id.navigation_course, MyStudyRoomFragment::class.java)
        open(R.id.navigation_free_lecture, FreeCourseFragment::class.java)
        open(R.id.navigation_library, LibraryFragment::class.java)
        open(R.id.navigation_cast, CastFragment::class.java)
        assertEquals(R.id.navigation_cast, bar.selectedItemId)
        val again = open(R.id.navigation_home, HomeFragment::class.java)
        // Coming back to home after the other tabs creates a new fragment instance.
        assertTrue(again !== home)
        assertEquals(R.id.navigation_home, bar.selectedItemId)
    }

    @Test
    fun withoutNetworkOnlyTheLibraryTabOpens() {
        network(false)
        assertTrue(screen.current() is OfflineFragment)
        assertReadable(screen.current()!!.requireView(), main.getString(R.string.message_please_check_wifi_lte))
        assertReadable(main.findViewById(R.id.btnAppSetting), main.getString(R.string.offline_app_setting))
        // While offline, tapping any tab other than the library shows the check-network toast and
        // leaves the offline screen in place.
        main.findViewById<View>(R.id.navigation_cast).performClick()
        assertEquals(main.getString(R.string.message_please_check_wifi_lte), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.current() is OfflineFragment)

        open(R.id.navigation_library, LibraryFragment::class.java)
        network(true)
        // Once the library is open, the network coming back or going again leaves it on screen.
        // Other tabs open again only after the network returns.
        assertTrue(screen.current() is LibraryFragment)
        network(false)
        assertTrue(screen.current() is LibraryFragment)
        network(true)
        open(R.id.navigation_course, MyStudyRoomFragment::class.java)
    }

    @Test
    fun aFinishedDownloadBadgesTheLibraryTabUntilItOpens() {
        assertNull(bar.getBadge(R.id.navigation_library))
        // A lecture downloaded through the download service, as course detail hands it over.
        val course = CourseEntity("1", "A3001", "C1001", "2025 국어 기본이론", "4", "9/7급 공무원", "101", "국어", "T01", "박하늘",
            "${screen.server.baseUrl}/img/T01.png", "2025-12-31", AppPreferences.userId)
        // addDownloadLectures is retried inside the wait until it returns true, which happens once
        // the connector is bound to the service.
        val connector = DownloadServiceConnector(main) {}
        connector.bindToService(true)
        screen.waitUntil("the service") { connector.addDownloadLectures(course, listOf(LectureEntity("1", "A3001", "C1001-01", "1강", "1", 100101, chrCd = "C1001"))) }
        try {
            // The badge appears without the library tab being opened, and opening the tab removes
            // it.
            screen.waitUntil("the badge") { bar.getBadge(R.id.navigation_library)?.isVisible == true }
            open(R.id.navigation_library, LibraryFragment::class.java)
            assertNull(bar.getBadge(R.id.navigation_library))
        } finally {
            // Runs even if an assertion fails, because the database is shared with other tests.
            runBlocking(Dispatchers.IO) {
                DownloadRepositories.courseRepository.dao.deleteAll()
                LibraryDatabase.getDatabase(main).lectureDao().deleteAll()
            }
        }
    }

    @Test
    fun aSecondBackPressWithinTwoSecondsFinishes() {
        // The first press only shows the press-again toast. The second comes straight after it,
        // with no time advanced, and finishes the activity.
        main.onBackPressed()
        assertEquals(main.getString(R.string.message_please_press_again_if_you_want_finish), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
