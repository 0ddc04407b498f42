package net.sysalin.smartlearning.player

import android.content.ComponentName
import android.content.Intent
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.SurfaceView
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import app.download.DownloadServiceConnector
import app.player.bratetix.VideoView
import java.time.Duration
import app.course2.CourseEntity
import app.course2.LectureEntity
import app.db.DownloadRepositories
import app.preferences.AppPreferences
import app.preferences.encryptString
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import learningserver.LearningServer
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.db.LibraryDatabase
import net.sysalin.smartlearning.service.DownloadService
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.Repository

/**
 * What the player and download tests start from, in one place: the learning-server stand-in with
 * the app pointed at it, student01 signed in (the preferences the log-in screen stores), Wi-Fi, an
 * empty library, and the study-room course C1001 with its lectures as course detail builds them.
 */
class StudySetup : AutoCloseable {
    val server = LearningServer().start()
    val app = RuntimeEnvironment.getApplication() as SysaLinApp

    init {
        System.setProperty("learning.server", server.baseUrl)
        if (System.getProperty("player.log") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        DownloadService.running = false
        signIn("student01", "pass1234!")
        network(NetworkCapabilities.TRANSPORT_WIFI)
        emptyLibrary()
    }

    private fun emptyLibrary() = runBlocking(Dispatchers.IO) {
        DownloadRepositories.courseRepository.dao.deleteAll()
        LibraryDatabase.getDatabase(app).lectureDao().deleteAll()
    }

    private fun signIn(id: String, password: String) {
        val repository = GlobalContext.get().get<Repository>()
        val reqKey = (repository.init(mapOf("app_key" to "YOUR_APP_KEY", "os_nm" to "Android")).blockingGet() as Result.Success).data.reqKey
        val login = repository.login(mapOf("req_key" to reqKey, "mem_id" to encryptString(id)!!,
            "mem_pwd" to encryptString(password)!!, "mem_gbn" to "sysalin")).blockingGet() as Result.Success
        AppPreferences.reqKey = reqKey
        AppPreferences.accKey = login.data.accKey
        AppPreferences.encInfo = login.data.encInfo
        AppPreferences.userId = encryptString(id)!!
        app.isLoggedIn = true
    }

    /** The default network now has this transport; the callbacks registered for it hear of it. */
    fun network(transport: Int) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        shadowOf(manager).networkCallbacks.forEach { it.onAvailable(manager.activeNetwork!!) }
    }

    /** The download service as the system creates it, handed to whoever binds it. */
    val downloadService: DownloadService by lazy {
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, DownloadService::class.java), service.binder)
        service
    }

    private val pending = mutableListOf<LectureEntity>()

    // course detail's download runnable: once a service is bound, the pending lectures go to it
    private val downloadRunnable = Runnable {
        if (pending.isNotEmpty() && connector.addDownloadLectures(course, pending)) pending.clear()
    }

    /** Course detail's connection to the download service. */
    val connector: DownloadServiceConnector by lazy {
        downloadService
        DownloadServiceConnector(app, downloadRunnable)
    }

    /** Downloads the lectures as course detail's download item does. */
    fun download(vararg lectures: LectureEntity) {
        pending += lectures
        connector.bindToService(true)
        downloadRunnable.run()
    }

    /** Starts the player with [intent] as the system would, and brings up its video surface. */
    fun play(intent: Intent): BratetixPlayerActivity {
        val activity = Robolectric.buildActivity(BratetixPlayerActivity::class.java, intent).setup().get()
        val surface = videoView(activity).getChildAt(0) as SurfaceView
        val holder = shadowOf(surface).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        return activity
    }

    fun videoView(activity: BratetixPlayerActivity) =
        activity.findViewById<ViewGroup>(R.id.surface_view_layer).getChildAt(0) as VideoView

    val course get() = CourseEntity("1", "A3001", "C1001", "2025 국어 기본이론", "4", "9/7급 공무원", "101", "국어", "T01", "박하늘",
        "${server.baseUrl}/img/T01.png", "2025-12-31", AppPreferences.userId)

    fun lecture(n: Int) = LectureEntity("1", "A3001", "C1001-%02d".format(n), "${n}강 2025 국어 기본이론", "$n", 100100 + n,
        chrCd = "C1001", playTime = "${30 + n * 5}")

    fun row(code: String): LectureEntity? = runBlocking(Dispatchers.IO) {
        LibraryDatabase.getDatabase(app).lectureDao().findAllByUser(AppPreferences.userId).firstOrNull { it.lecCd == code }
    }

    fun courses(): List<CourseEntity> = runBlocking(Dispatchers.IO) {
        DownloadRepositories.courseRepository.dao.getCoursesByUserId(AppPreferences.userId)
    }

    /** The first value [data] holds, once it has one. */
    fun <T> await(data: LiveData<T>): T {
        data.observeForever { }
        assertTrue(idleUntil { data.value != null })
        return data.value!!
    }

    /**
     * Runs the main looper, its clock kept with the real one while background work goes on, until
     * [done] or 10 s have passed.
     */
    fun idleUntil(done: () -> Boolean): Boolean {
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
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    override fun close() {
        emptyLibrary()
        server.stop()
        System.clearProperty("learning.server")
    }
}
