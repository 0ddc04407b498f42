package net.sysalin.smartlearning.player

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CourseItemViewHolder
import app.course2.CourseEntity
import app.databinding.CourseDetailBindingBase
import app.course2.LectureEntity
import app.db.DownloadRepositories
import app.player.bratetix.VideoView
import app.preferences.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import mycourse.MyCourseAdapter
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.assertReadable
import net.sysalin.smartlearning.db.LibraryDatabase
import net.sysalin.smartlearning.service.DownloadService
import net.sysalin.smartlearning.ui.main.TabScreen
import net.sysalin.smartlearning.ui.main.library.LibraryFragment
import net.sysalin.smartlearning.ui.main.library.detail.LibraryDetailActivity
import net.sysalin.smartlearning.ui.main.myroom.MyStudyRoomFragment
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * What the player, download and course-detail tests start from, in one place: the app from its
 * launcher with [id] logged in on Wi-Fi, an empty library, the download service as the system
 * hands it to whoever binds it, and the study room's course C1001 opened as its row's tap opens it.
 */
class StudySetup(id: String = "student01", password: String = "pass1234!") : AutoCloseable {
    val screen = TabScreen(id, password)
    val server get() = screen.server
    val app get() = screen.driver.app
    val downloadService: DownloadService get() = screen.driver.downloadService
    val detail: CourseDetailActivity

    init {
        // Setting the system property player.log sends Robolectric's log to standard output, which
        // helps when a player test needs its log read.
        if (System.getProperty("player.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        // The library is emptied after log-in and before course detail opens, so lecture and
        // course rows left by an earlier test never count.
        emptyLibrary()

        val room = screen.tab(R.id.navigation_course) as MyStudyRoomFragment
        val list = room.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The study room's adapter fills after the server answers; until it has items, row 2 has
        // no view holder.
        screen.waitUntil("the study room") { (list.adapter as? MyCourseAdapter)?.items?.isNotEmpty() == true }
        // Lays the list out so that adapter position 2 has an attached view holder; without it the
        // next line finds null.
        screen.row(list, 2)
        (list.findViewHolderForAdapterPosition(2) as CourseItemViewHolder).binding.root.performClick()
        val started = shadowOf(screen.main).nextStartedActivityForResult
        // The study room starts course detail for a result with request code 3; any other start
        // path fails here.
        assertEquals(3, started.requestCode)
        detail = Robolectric.buildActivity(CourseDetailActivity::class.java, started.intent).setup().get()
        // The menus and the download registration read both values, so the wait covers both and
        // not only the lecture list.
        screen.waitUntil("the lectures") { detail.viewModel.lectures.value != null && detail.viewModel.mutableDevice.value != null }
    }

    /**
     * The DAO calls run off the main thread; runBlocking returns only once both tables are
     * emptied.
     */
    private fun emptyLibrary() = runBlocking(Dispatchers.IO) {
        DownloadRepositories.courseRepository.dao.deleteAll()
        LibraryDatabase.getDatabase(app).lectureDao().deleteAll()
    }

    /** Taps lecture [index]'s row of course detail and then the item titled [title] in the menu it opens. */
    fun menu(index: Int, title: Int) {
        // Course detail's content view is bound with CourseDetailBindingBase, and its list is
        // taken from that binding.
        val list = DataBindingUtil.getBinding<CourseDetailBindingBase>((detail.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))!!.recyclerView
        // Lecture index i sits at adapter position i + 1, because position 0 is not a lecture; for
        // example, index 0 waits for at least 2 items.
        screen.waitUntil("lecture ${index + 1}") { list.adapter!!.itemCount > index + 1 }
        screen.row(list, index + 1)
        // Passing a condition of true only idles the looper for another 50 ms, so the row's bound
        // text gets drawn.
        screen.waitUntil("the row's words drawn") { true }
        // The row is fetched again after the idle, because its view holder may have been rebound
        // in the meantime.
        val row = screen.row(list, index + 1)
        assertReadable(row, detail.viewModel.lectures.value!![index].getLectureName()!!)
        row.performClick()
        val popup = shadowOf(app).latestPopupWindow
        // The popup's content is either the ListView itself or a group whose first child is that
        // ListView.
        val items = popup.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        val text = detail.getString(title)
        // Items are matched by their title text; first throws if the menu has no such item.
        val position = (0 until items.adapter.count).first { items.adapter.getItem(it).toString() == text }
        items.performItemClick(null, position, 0)
        screen.waitUntil("the menu's work") { true }
    }

    /** Downloads lectures [numbers] of C1001 through course detail's menu, registering this device when asked. */
    fun download(vararg numbers: Int) = numbers.forEach { n ->
        menu(n - 1, R.string.lecture_download)
        // Each pass taps the register button of a device dialog, if one is showing. The wait ends
        // once the library holds the lecture's row, for example "C1001-01" for n = 1.
        screen.waitUntil("lecture $n queued") {
            screen.dialog(detail.supportFragmentManager)?.view?.findViewById<View>(R.id.tvRegister)?.performClick()
            row("C1001-%02d".format(n)) != null
        }
    }

    /** Course detail's streaming item for lecture [n]: the player it starts, with the intent course detail made. */
    fun stream(n: Int): BratetixPlayerActivity {
        menu(n - 1, R.string.lecture_streaming)
        val started = shadowOf(detail).nextStartedActivityForResult
        // Course detail starts the player for streaming with request code 0.
        assertEquals(0, started.requestCode)
        return play(started.intent)
    }

    /** The library tab's first course, its detail, its first lecture's row: the player it starts. */
    fun playFromLibrary(): BratetixPlayerActivity {
        screen.main.findViewById<View>(R.id.navigation_library).performClick()
        // The library list holds more than one item once a course is listed; the first course is
        // at position 1, not 0.
        screen.waitUntil("the library") { (screen.current() as? LibraryFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0 > 1 }
        screen.row(screen.current()!!.requireView().findViewById(R.id.recycler_view), 1).performClick()
        val library = screen.follow<LibraryDetailActivity>(screen.main)
        val lectures = library.findViewById<RecyclerView>(R.id.recycler_view)
        screen.waitUntil("the library's lectures") { lectures.adapter!!.itemCount > 1 }
        screen.row(lectures, 1).performClick()
        // Course detail's start is peeked first, so the wait does not consume it; the next line
        // consumes it.
        screen.waitUntil("the player") { shadowOf(library).peekNextStartedActivity()?.component?.className == BratetixPlayerActivity::class.java.name }
        return play(shadowOf(library).nextStartedActivity)
    }

    /** Starts the player with [intent] as the system would, and brings up its video surface. */
    fun play(intent: Intent): BratetixPlayerActivity {
        assertEquals(BratetixPlayerActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(BratetixPlayerActivity::class.java, intent).setup().get()
        // Robolectric creates no real surface, so the VideoView's SurfaceView is told
        // surfaceCreated by hand; without that, playback never gets a surface.
        val surface = videoView(activity).getChildAt(0) as SurfaceView
        val holder = shadowOf(surface).fakeSurfaceHolder
        // The callbacks are copied first, because a callback may register or remove callbacks
        // while the loop runs.
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return activity
    }

    fun videoView(activity: BratetixPlayerActivity) =
        activity.findViewById<ViewGroup>(R.id.surface_view_layer).getChildAt(0) as VideoView

    /** The default network now has this transport; the callbacks registered for it hear of it. */
    fun network(transport: Int) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        // The capabilities are set on the active network before the callbacks hear of it, so code
        // that queries the manager inside onAvailable sees the new transport. This assumes an
        // active network exists; the !! throws otherwise.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
    }

    /** The library's lecture rows of the member. */
    fun lectures(): List<LectureEntity> = runBlocking(Dispatchers.IO) {
        LibraryDatabase.getDatabase(app).lectureDao().findAllByUser(AppPreferences.userId)
    }

    /**
     * Returns null when the member has no lecture row with that code.
     */
    fun row(code: String): LectureEntity? = lectures().firstOrNull { it.lecCd == code }

    fun courses(): List<CourseEntity> = runBlocking(Dispatchers.IO) {
        DownloadRepositories.courseRepository.dao.getCoursesByUserId(AppPreferences.userId)
    }

    /**
     * Runs the main looper, its clock kept with the real one while background work goes on, until
     * [done] or 10 s have passed.
     */
    fun idleUntil(done: () -> Boolean): Boolean {
        // The limit is 10 s of wall-clock time, not of looper time.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            step()
            if (done()) return true
        }
        return false
    }

    /** Runs the main looper for [millis] (its clock with it). */
    fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) step()
    }

    private fun step() {
        // Runs what is due, sleeps 20 ms of real time so background threads make progress, then
        // moves the looper clock 20 ms. This keeps main-thread timers in step with the real
        // download.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    override fun close() {
        // The library is emptied while the app is still open, then the screen is closed, so the
        // next test starts with empty tables.
        emptyLibrary()
        screen.close()
    }
}
