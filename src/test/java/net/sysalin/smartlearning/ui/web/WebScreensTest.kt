/*
 * Tests WebActivity, the in-app browser, and LocalWebActivity, which shows a note's HTML from
 * data. Each screen is reached through the app: the sign-up page from the login screen, book pages
 * from the home tab's lists, and a note from the notice screen. Tests call methods of the
 * JavaScript bridge registered as toApp directly. They then check what the page started, what it
 * queued in the download manager, or which dialog it showed. The network type and the Android 10
 * flag are changed by hand, so the tests can reach the cellular branch and the storage-permission
 * branch.
 */
package net.sysalin.smartlearning.ui.web

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentHomeBinding
import app.event.ViewIds
import app.preferences.PermissionHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.nhn.android.naverlogin.OAuthLogin
import net.sysalin.smartlearning.android.AppDriver
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.player.BratetixPlayerActivity
import net.sysalin.smartlearning.ui.intro.SelectDomainActivity
import net.sysalin.smartlearning.ui.login.LoginActivity
import net.sysalin.smartlearning.ui.main.TabScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import sun.misc.Unsafe

/** The in-app browser with its JavaScript bridge, and the local page viewer, reached from the app's start. */
@RunWith(RobolectricTestRunner::class)
class WebScreensTest {
    /**
     * Runs every task that is due now on the main looper, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Home's book list [pick]ed from the home tab, its first row (reading [title]) tapped: the page it starts, opened. */
    private fun TabScreen.bookPage(title: String, pick: (FragmentHomeBinding) -> RecyclerView): Pair<Intent, WebActivity> {
        var home: FragmentHomeBinding? = null
        // The condition reads the binding again on each pass, so it catches the home fragment once
        // its view exists and the chosen list has at least one row.
        waitUntil("home") { home = current()?.view?.let { DataBindingUtil.getBinding(it) }; (home?.let(pick)?.adapter?.itemCount ?: 0) > 0 }
        assertReadable(row(pick(home!!), 0), title)
        row(pick(home!!), 0).performClick()
        // The intent that the tap started is read from the main activity and then opened. Both are
        // returned, so tests can compare its extras and pass results back.
        val started = shadowOf(main).nextStartedActivity
        return started to driver.open(started)
    }

    /** The object the page reaches as window.toApp. */
    private val WebActivity.bridge get() = shadowOf(binding.webView).getJavascriptInterface("toApp") as WebActivity.WebAppInterface

    /** The app as on a device [before] Android 10, where writing to storage needs the person's permission. */
    private fun androidBefore10(before: Boolean) {
        // Finds the static field behind PermissionHelper's isAndroid10OrLater.
        val field = PermissionHelper.javaClass.getDeclaredField("isAndroid10OrLater")
        // The Unsafe instance is taken from its private theUnsafe field.
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        // Writes !before straight into the field's static storage, so androidBefore10(true) makes
        // the helper report a device older than Android 10, and androidBefore10(false) writes
        // true.
        unsafe.putBoolean(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), !before)
    }

    /**
     * The shadowed DownloadManager keeps every enqueued request, so the checks can read them.
     */
    private fun Activity.downloads() = shadowOf(getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    @Test
    fun theSignUpPageLogsTheNewMemberInThroughTheSignInItNames() = AppDriver().use { driver ->
        driver.online().start()
        // The intro's first started screen is the login screen, opened from the intent the app
        // started.
        val login: LoginActivity = driver.open(driver.nextStarted()!!)
        // The sign-up control is found by its visible text anywhere in the window, not by its id.
        val signUp = ArrayList<View>().also { login.window.decorView.findViewsWithText(it, login.getString(R.string.title_signup), View.FIND_VIEWS_WITH_TEXT) }
        signUp.first().performClick()
        val started = driver.nextStarted()!!
        val page: WebActivity = driver.open(started)
        assertEquals("https://www.learning-site.example/member/join.asp", shadowOf(page.binding.webView).lastLoadedUrl)
        assertEquals(login.getString(R.string.title_signup), page.binding.titleView.text.toString())

        // The page reports a member who joined with Naver; the app signs in with Naver.
        System.setProperty(OAuthLogin.ACCOUNT_SETTING, "jisu")
        try {
            page.bridge.fncSuccessSNSJoin("naver")
            idle()
            assertTrue(page.isFinishing)
            // Robolectric does not deliver activity results by itself, so the page's result is
            // handed to the login screen, which must then start domain selection.
            shadowOf(login).receiveResult(started, shadowOf(page).resultCode, shadowOf(page).resultIntent)
            assertEquals(SelectDomainActivity::class.java.name, driver.nextStarted()!!.component!!.className)
        } finally {
            System.clearProperty(OAuthLogin.ACCOUNT_SETTING)
        }
    }

    @Test
    fun aNewBookPagePlaysDownloadsSendsToLogInAndCloses() = TabScreen().use { screen ->
        val (started, page) = screen.bookPage("영어 독해 100제") { it.layoutHomeBook.lessonList }
        val webView = page.binding.webView
        assertEquals(started.getStringExtra("url"), shadowOf(webView).lastLoadedUrl)
        assertReadable(page.binding.toolbar, started.getStringExtra("page_title")!!)
        // The web view's user agent must end with the package name and 1.1.2.
        assertTrue(webView.settings.userAgentString.endsWith(" ${page.packageName}/1.1.2"))

        // A link on the page's own site opens in place; one to another site opens outside the app.
        val base = screen.server.baseUrl
        // shouldOverrideUrlLoading is called directly. A link on the same site loads in the web
        // view, while a link to another site starts an outside intent and leaves the last loaded
        // URL unchanged.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "$base/web/book/B4")
        assertEquals("$base/web/book/B4", shadowOf(webView).lastLoadedUrl)
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://example.org/")
        assertEquals(Uri.parse("https://example.org/"), shadowOf(page).nextStartedActivity.data)
        assertEquals("$base/web/book/B4", shadowOf(webView).lastLoadedUrl)

        page.bridge.fncPlayUrl("$base/video/B3/sample.mp4")
        idle()
        val play = shadowOf(page).nextStartedActivity
        assertEquals(BratetixPlayerActivity::class.java.name, play.component!!.className)
        // The player must start with the video's URL as its data.
        assertEquals(Uri.parse("$base/video/B3/sample.mp4"), play.data)

        page.bridge.funFileDownload("$base/files/get.asp?no=7&name=1강 자료.pdf")
        idle()
        val request = shadowOf(page.downloads().getRequest(0))
        // The request's URI must match the expected escaped form of the given link, and its title
        // must be the name parameter as given.
        assertEquals("$base/files/get.asp?no=7&name=1%EA%B0%95%20%EC%9E%90%EB%A3%8C.pdf", request.uri.toString())
        assertEquals("1강 자료.pdf", request.title)

        page.bridge.fncGoLogin()
        idle()
        val login = shadowOf(page).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // CLEAR_TASK with NEW_TASK starts login in a fresh task, replacing the activities that
        // were there.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags)

        page.bridge.fncClose()
        idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aBestBookPagesMyLecturesButtonLeadsToTheStudyRoom() = TabScreen().use { screen ->
        val (started, page) = screen.bookPage("국어 기본서") { it.layoutHomeBook.categoryList }
        page.bridge.funNavigateMyLecture()
        idle()
        assertTrue(page.isFinishing)
        // The page finishes, and its result goes back to the main screen, which must then select
        // the course tab in the bottom bar.
        shadowOf(screen.main).receiveResult(started, shadowOf(page).resultCode, null)
        screen.waitUntil("the study room") { screen.main.findViewById<BottomNavigationView>(R.id.button_navi_view).selectedItemId == R.id.navigation_course }
    }

    @Test
    fun aNoteOpensInTheLocalPageWithItsTitleAndItsLinksOpenOutside() = TabScreen().use { screen ->
        var home: FragmentHomeBinding? = null
        screen.waitUntil("home") { home = screen.current()?.view?.let { DataBindingUtil.getBinding(it) }; home?.homeViewModel?.notifyInfo?.value != null }
        // The expected text is empty, which any text contains, so only the button's being shown
        // and sized is really checked.
        assertReadable(home!!.secondButton, "")
        home!!.secondButton.performClick()
        val notify = screen.follow<FragmentActivity>(screen.main)
        notify.findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(1)!!.select()
        var list: RecyclerView? = null
        // The notes are the second tab, found by the fragment tag f1, and the test waits until the
        // list has more than one row.
        screen.waitUntil("the notes") { list = notify.supportFragmentManager.findFragmentByTag("f1")?.view?.findViewById(ViewIds.recyclerView); (list?.adapter?.itemCount ?: 0) > 1 }
        assertReadable(screen.row(list!!, 0), "국어 문법 핵심 정리")
        screen.row(list!!, 0).performClick()

        val page = screen.follow<LocalWebActivity>(notify)
        assertReadable(page.binding.toolbar, page.getString(R.string.title_activity_note))
        val shown = shadowOf(page.binding.webView).lastLoadData
        // The note's HTML reaches loadData base64-encoded, and decoding it must give back the
        // note's markup.
        assertEquals("<p>품사는 <b>9품사</b>로 나눕니다.</p>", String(Base64.decode(shown.data, Base64.DEFAULT)))
        shadowOf(page.binding.webView).webViewClient.shouldOverrideUrlLoading(page.binding.webView, "https://example.org/grammar")
        val link = shadowOf(page).nextStartedActivity
        // A link inside the note leaves the app as an ACTION_VIEW intent for its URL.
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals(Uri.parse("https://example.org/grammar"), link.data)
    }

    @Test
    fun aDownloadWithoutANameTakesTheLinkAsItIsAndWifiOnlyKeepsThePlayerOffCellular() = TabScreen().use { screen ->
        val (_, page) = screen.bookPage("영어 독해 100제") { it.layoutHomeBook.lessonList }
        val file = "${screen.server.baseUrl}/files/B3/%EC%9E%90%EB%A3%8C.pdf"
        page.bridge.funFileDownload(file)
        idle()
        val request = shadowOf(page.downloads().getRequest(0))
        // With no name parameter, the request keeps the link exactly, and its title is checked
        // against the file name.
        assertEquals(file, request.uri.toString())
        assertEquals("자료.pdf", request.title)

        val manager = page.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val cellular = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) }
        // The active network is made cellular, so the limit on mobile use applies to the player.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, cellular)
        page.bridge.fncPlayUrl("${screen.server.baseUrl}/video/B3/sample.mp4")
        idle()
        // No player is started; a message dialog explains the limit instead.
        assertEquals(null, shadowOf(page).nextStartedActivity)
        val dialog = (page.supportFragmentManager.findFragmentByTag("MessageDialog") as DialogFragment).dialog as AlertDialog
        assertEquals(page.getString(R.string.message_limited_mobile_use), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun beforeAndroid10ADownloadAsksForStorageFirstAndARefusalShowsTheGuide() = TabScreen().use { screen ->
        val (_, page) = screen.bookPage("영어 독해 100제") { it.layoutHomeBook.lessonList }
        // The flag is set inside try and reset in finally, so a failing check cannot leave later
        // tests on the older-Android path.
        androidBefore10(true)
        try {
            page.bridge.funFileDownload("${screen.server.baseUrl}/files/get.asp?no=7&name=a.pdf")
            idle()
            // Nothing is queued before the answer, and the only permission requested is
            // WRITE_EXTERNAL_STORAGE.
            assertEquals(0, page.downloads().requestCount)
            val asked = shadowOf(page).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.requestedPermissions.toList())

            // The refusal is delivered by calling onRequestPermissionsResult with the request's
            // own code.
            page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            idle()
            // After the refusal, the guide's text must appear in the page's dialog.
            assertEquals(page.getString(R.string.permission_please_grant), screen.dialogText(page.supportFragmentManager))
        } finally {
            androidBefore10(false)
        }
    }
}
