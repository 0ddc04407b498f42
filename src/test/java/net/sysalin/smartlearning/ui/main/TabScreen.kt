package net.sysalin.smartlearning.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.sysalin.smartlearning.android.AppDriver
import net.sysalin.smartlearning.android.R
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The main screen reached as a person does (the app's launcher, log-in as [id] or as the Kakao
 * account [kakao], Wi-Fi; [before] readies the server first) and the moves the tab tests make on
 * it: pick a tab, wait, scroll, pull, read dialogs.
 */
class TabScreen(id: String = "student01", password: String = "pass1234!", kakao: String? = null, before: AppDriver.() -> Unit = {}) : AutoCloseable {
    // The order matters: the network goes online, then before prepares the server, and only then
    // the member logs in, so whatever before sets up applies to the log-in.
    val driver = AppDriver().online().apply(before).logIn(id, password, kakao = kakao)
    val server get() = driver.server
    // Starts from the launcher and follows each started activity until the main screen.
    val main = driver.startAndFollow() as MainActivity

    /** Taps the bottom-navigation item [itemId] and returns the tab's fragment once its view is up. */
    fun tab(itemId: Int): Fragment {
        main.findViewById<View>(itemId).performClick()
        var fragment: Fragment? = null
        // Waits for a tab other than home, so tab(R.id.navigation_home) always times out.
        waitUntil("the tab") { fragment = current(); fragment?.view != null && fragment?.javaClass?.name != "net.sysalin.smartlearning.ui.main.home.HomeFragment" }
        return fragment!!
    }

    /** The fragment the navigation shows. */
    fun current(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment

    // The condition is tried first. Each miss moves the looper 20 ms and sleeps 10 ms of real
    // time, and the wait fails after millis of wall-clock time. Once the condition holds, a
    // further 50 ms is idled, so waitUntil(...) { true } is a plain 50 ms idle.
    fun waitUntil(what: String, millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** The latest dialog fragment shown through [manager], once it has a view. */
    fun dialog(manager: FragmentManager): DialogFragment? =
        manager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.view != null || it.dialog?.isShowing == true }

    fun dialogText(manager: FragmentManager): String? =
        dialog(manager)?.view?.findViewById<TextView>(R.id.tvContent)?.text?.toString()

    /** What a pull-down does to [swipe]: its listener runs. */
    fun pull(swipe: SwipeRefreshLayout) {
        // The listener is read from SwipeRefreshLayout's private field mListener. If no listener
        // is set, the cast throws.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Scrolls [list] to its last row, as a person flicking down does; the list is laid out short
     * first, so its rows overflow it as a real list's do.
     */
    fun scrollToEnd(list: RecyclerView) {
        // A height of 120 px lets the rows overflow the list, so a scroll of 100 000 px reaches
        // the last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 120)
        list.scrollBy(0, 100_000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row at adapter [position] of [list], laid out. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // A 1080 × 1920 layout after scrolling attaches the row; the !! below throws if the row is
        // still not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Opens the activity [from] last started, as the system would. */
    fun <T : Activity> follow(from: Activity): T {
        // Consumes the started intent, so a second follow from the same activity needs a new
        // start.
        val intent: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    override fun close() = driver.close()
}
