package net.sysalin.smartlearning.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.net.NetworkCapabilities
import com.bratetix.sdk.media.util.ErrorCodes
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.player.StudySetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Lectures are downloaded through DownloadService from course detail's lecture menu, reached from
 * the app's start (the library tab's listing is followed by the player test's downloaded lecture).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {
    private val study = StudySetup()
    private val service = study.downloadService

    @After
    fun tearDown() = study.close()

    private fun storedKeys() = study.app.storageManager.getStorage(0)!!.downloadContentList.map { it.mediaContentKey }

    @Test
    fun lecturesAreDownloadedWithProgressIntoTheirCourse() {
        study.server.videoBytesPerSecond = 96 * 1024
        study.download(1)

        // while it downloads: the row and the foreground notification show the progress
        assertTrue(study.idleUntil { (study.row("C1001-01")?.dlProgress ?: 0) in 1..99 })
        val notifications = shadowOf(study.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertEquals(10000, shadowOf(service).lastForegroundNotificationId)
        assertTrue(study.idleUntil { notifications.getNotification(10000).extras.getInt(Notification.EXTRA_PROGRESS) in 1..99 })

        assertTrue(study.idleUntil { study.row("C1001-01")?.dlStatus == 4 })
        val form = study.server.lastForm("bratetix/player.asp")!!
        assertEquals(listOf("D", "A3001", "1", "C1001", "C1001-01"), listOf(form["mode"], form["app_no"], form["app_seq"], form["chr_cd"], form["lec_cd"]))
        val row = study.row("C1001-01")!!
        assertEquals(100, row.dlProgress)
        assertEquals("C1001-01", row.dlMkey)
        assertEquals(listOf("C1001-01"), storedKeys())
        assertTrue(study.idleUntil { notifications.getNotification(10000).extras.getInt(Notification.EXTRA_PROGRESS) == 100 })
        study.idleFor(500)
        assertTrue(!DownloadService.running)

        // a second lecture of the course keeps the first, under the one course
        study.server.videoBytesPerSecond = 0
        study.download(2)
        assertTrue(study.idleUntil { study.row("C1001-02")?.dlStatus == 4 })
        assertEquals(4, study.row("C1001-01")?.dlStatus)
        assertEquals(listOf("1"), study.courses().map { it.appSeq })
        assertEquals(listOf("C1001-01", "C1001-02"), storedKeys().sorted())
    }

    @Test
    fun cellularNetworkStopsTheDownloadInWifiOnlyModeAndCourseDetailRemovesIt() {
        study.server.videoBytesPerSecond = 64 * 1024
        study.download(1, 2)
        assertTrue(study.idleUntil { study.row("C1001-01")?.dlMkey?.isNotEmpty() == true })
        study.idleFor(300)

        study.network(NetworkCapabilities.TRANSPORT_CELLULAR)
        assertTrue(study.idleUntil { study.row("C1001-01")?.dlStatus == 6 })
        study.idleFor(1000)

        assertEquals(study.app.getString(R.string.error_cellular_network_mode), study.row("C1001-01")!!.errMsg)
        assertEquals(1, study.row("C1001-02")!!.dlStatus)
        assertEquals(emptyList<String>(), storedKeys())
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(!DownloadService.running)

        // course detail removes the stopped download and cancels the waiting one; the emptied course goes with them
        study.menu(0, R.string.lecture_download_error)
        assertTrue(study.idleUntil { study.row("C1001-01") == null })
        study.menu(1, R.string.lecture_download_cancel)
        assertTrue(study.idleUntil { study.lectures().isEmpty() && study.courses().isEmpty() })
    }

    @Test
    fun aConnectionBrokenHalfwayIsADownloadErrorNotADownloadedLecture() {
        study.server.videoBreaksAfter = 96 * 1024
        study.download(1)
        // the stored row, and course detail's lecture after it
        assertTrue(study.idleUntil { study.row("C1001-01")?.dlStatus == 5 && study.detail.viewModel.lectures.value!![0].downloadStatus == 5 })
        val row = study.row("C1001-01")!!
        assertEquals("${ErrorCodes.getInstance(study.app).getErrorString(-4105)} (error=-4105)", row.errMsg)
        assertTrue(row.dlProgress < 100)
        // course detail offers the failed download's removal, not its playing
        study.menu(0, R.string.lecture_download_error)
        assertTrue(study.idleUntil { study.row("C1001-01") == null })
    }
}
