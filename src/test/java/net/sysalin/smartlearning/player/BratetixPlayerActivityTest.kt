/*
 * Plays lectures in BratetixPlayerActivity through the StudySetup helper, which streams a lecture
 * by its number or plays a downloaded one from the library, and which gives access to the server,
 * the app and the player's VideoView. Each test drives the player with clicks, touch events or
 * preference changes. It then either waits on a condition with idleUntil or moves the main
 * looper's clock with idleFor, so positions and rates can be compared against known spans of time.
 * Preferences are written before the stream call that opens the player, so they are in place when
 * it starts.
 */
package net.sysalin.smartlearning.player

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.player.bratetix.VideoView
import app.preferences.AppPreferences
import app.widget.MessageDialogFragment
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.main.myroom.MyStudyRoomFragment
import net.sysalin.smartlearning.android.assertReadable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lectures play in BratetixPlayerActivity on the SDK's stand-ins, started from course detail's
 * lecture menu (streamed) or the library tab (downloaded), each reached from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class BratetixPlayerActivityTest {
    /**
     * JUnit builds a new instance of the class for each test method, so each test gets its own
     * setup and no player or server state carries over.
     */
    private val study = StudySetup()

    /**
     * Runs after every test, whether the test passed or failed.
     */
    @After
    fun tearDown() = study.close()

    /**
     * Moves the main looper's clock forward by that many seconds and runs every task that falls
     * due on the way, so SystemClock.uptimeMillis advances by the same amount.
     */
    private fun clock(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Lecture time played per second of the clock, over 10 s of it. */
    private fun playedPerSecond(video: VideoView): Double {
        // The position and the uptime are read together before the clock moves, so both
        // differences cover the same 10 seconds.
        val position = video.currentPosition
        val time = SystemClock.uptimeMillis()
        clock(10)
        // Gives lecture milliseconds per clock millisecond: at rate 1.5, 10 000 ms of clock move
        // the position about 15 000 ms, so 15 000 / 10 000 = 1.5.
        return (video.currentPosition - position).toDouble() / (SystemClock.uptimeMillis() - time)
    }

    /**
     * Taps the control with that id through performClick, so its click listener runs as it would
     * for a person's tap.
     */
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    @Test
    fun streamedLecturePlaysWithItsControlsAndReturnsItsResult() {
        // as the player settings screens store them
        AppPreferences.setPreferences(AppPreferences.DEFAULT_PLAYBACK_RATE.first, 1.5f)
        // Stored as 30; the fast-forward check below expects a jump of 30 000 ms, so the player
        // reads this value as seconds.
        AppPreferences.setPreferences(AppPreferences.DEFAULT_SEEK_INTERVAL.first, 30)

        val activity = study.stream(1)
        val video = study.videoView(activity)
        // The player does not play straight away, so the test idles until the view reports playing
        // instead of checking at once.
        assertTrue(study.idleUntil { video.isPlaying })
        assertEquals("1강 2025 국어 기본이론", activity.findViewById<TextView>(R.id.title).text.toString())
        // 35 * 60_000 = 2 100 000 ms, a 35-minute lecture.
        assertEquals(35 * 60_000, video.duration)
        // background play, on by default, keeps the player's notification in the foreground
        assertEquals(210625, shadowOf(study.screen.driver.playerService).lastForegroundNotificationId)

        // the stored rate: 10 s of clock play 15 s of the lecture
        assertEquals("1.5", activity.findViewById<TextView>(R.id.playback_rate).text.toString())
        // With the stored 1.5 rate, 10 s of clock must play 15 s of lecture; the 0.01 tolerance
        // allows only rounding.
        assertEquals(1.5, playedPerSecond(video), 0.01)
        assertEquals(View.VISIBLE, video.visibility)

        // pause holds the position, play goes on
        click(activity, R.id.flPlayPause)
        assertFalse(video.isPlaying)
        // The clock moves 10 s while paused, and the position must stay exactly the same, with no
        // tolerance.
        var start = video.currentPosition
        clock(10)
        assertEquals(start, video.currentPosition)
        click(activity, R.id.flPlayPause)
        assertTrue(video.isPlaying)

        // fast-forward by the stored interval, and a faster rate
        start = video.currentPosition
        click(activity, R.id.flFastForward)
        // Fast-forward adds the stored 30 s to the position read just before the tap; the check
        // allows 200 ms either way.
        assertEquals(start + 30_000.0, video.currentPosition.toDouble(), 200.0)
        click(activity, R.id.flSpeedUp)
        // One speed-up step takes the rate from 1.5 to 1.6, so 10 s of clock must now play 16 s.
        assertEquals("1.6", activity.findViewById<TextView>(R.id.playback_rate).text.toString())
        assertEquals(1.6, playedPerSecond(video), 0.01)

        // the timeline let go at 20:00
        val timeline = activity.findViewById<SeekBar>(R.id.timeline_seek_bar)
        // The listener's touch sequence is replayed by hand: start tracking, set the progress,
        // then stop tracking. After the stop, the position must be the bar's progress, 20 * 60_000
        // = 1 200 000 ms.
        val listener = shadowOf(timeline).onSeekBarChangeListener
        listener.onStartTrackingTouch(timeline)
        timeline.progress = 20 * 60_000
        listener.onStopTrackingTouch(timeline)
        assertEquals(20 * 60_000.0, video.currentPosition.toDouble(), 200.0)

        // leaving hands the lecture back to course detail
        click(activity, R.id.btn_exit)
        // Exit finishes the player with RESULT_OK and a result intent that names the course and
        // the lecture.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("C1001", result.getStringExtra("extra_course_code"))
        assertEquals("C1001-01", result.getStringExtra("extra_lecture_code"))
    }

    @Test
    fun bookmarkListClosesFromItsOwnCloseButton() {
        val activity = study.stream(1)
        assertTrue(study.idleUntil { study.videoView(activity).isPlaying })
        val list = activity.findViewById<View>(R.id.bookmark_list_layout)
        click(activity, R.id.button_bookmark_list)
        // Opening the list shows its close button; tapping that button must hide the list as GONE,
        // not merely INVISIBLE.
        assertEquals(View.VISIBLE, list.visibility)
        assertTrue(activity.findViewById<View>(R.id.button_bookmark_close).isShown)
        click(activity, R.id.button_bookmark_close)
        assertEquals(View.GONE, list.visibility)
    }

    /** A double tap on the screen, as the touch events reach the player. */
    private fun doubleTap(activity: Activity) {
        // All four events share one down time and are offset from it. The second down comes 120 ms
        // after the first, inside Android's default 300 ms double-tap timeout, and both taps land
        // on the same point.
        val start = SystemClock.uptimeMillis()
        listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 120L to MotionEvent.ACTION_DOWN, 170L to MotionEvent.ACTION_UP)
            .forEach { (at, action) -> activity.onTouchEvent(MotionEvent.obtain(start, start + at, action, 500f, 500f, 0)) }
        // Lets any messages that the touch handling posted to the main looper run before the test
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun doubleTapPausesOnlyWhileItsGestureIsOn() {
        val activity = study.stream(1)
        val video = study.videoView(activity)
        assertTrue(study.idleUntil { video.isPlaying })
        doubleTap(activity)
        assertFalse(video.isPlaying)
        // The first player is finished before the setting changes, so the second check runs on a
        // newly opened player.
        activity.finish()

        // switched off in the player's gesture settings
        AppPreferences.setPreferences("double_tab_gesture", false)
        val again = study.stream(1)
        val replay = study.videoView(again)
        assertTrue(study.idleUntil { replay.isPlaying })
        doubleTap(again)
        assertTrue(replay.isPlaying)
    }

    @Test
    fun downloadedLecturePlaysFromTheLibraryOffline() {
        study.download(2)
        assertTrue(study.idleUntil { study.row("C1001-02")?.dlStatus == 4 })
        // Stopping the server after the download completes means that playing afterwards cannot
        // reach the network.
        study.server.stop()

        val activity = study.playFromLibrary()
        assertEquals("C1001-02", activity.intent.getStringExtra("extra_lecture_code"))
        val video = study.videoView(activity)
        assertTrue(study.idleUntil { video.isPlaying })
        assertEquals(40 * 60_000, video.duration)
        // No rate is stored in this test, and the lecture must play at 1.0.
        assertEquals(1.0, playedPerSecond(video), 0.01)
    }

    @Test
    fun lectureResumesWhereTheSdkSaysAfterAsking() {
        // The check below expects 95 000 ms, so this resume point of 95 is in seconds.
        study.server.resumePoints["C1001-03"] = 95
        val activity = study.stream(3)
        val video = study.videoView(activity)
        assertTrue(study.idleUntil { activity.supportFragmentManager.findFragmentByTag("ContinueDialog") != null })
        // The player must not play until the continue dialog has been answered.
        assertFalse(video.isPlaying)

        val dialog = activity.supportFragmentManager.findFragmentByTag("ContinueDialog")!!
        assertReadable(dialog.requireView().findViewById(R.id.tvContinue), activity.getString(R.string.continue_playing))
        dialog.requireView().findViewById<View>(R.id.tvContinue).performClick()
        assertTrue(study.idleUntil { video.isPlaying })
        assertEquals(95_000.0, video.currentPosition.toDouble(), 200.0)
    }

    @Test
    fun continuousPlayResumesWithoutAsking() {
        // The flag is written straight to the shared preferences. With it on, the same resume
        // point must apply without any dialog.
        AppPreferences.preferences.edit().putBoolean("continuous_play", true).apply()
        study.server.resumePoints["C1001-03"] = 95
        val activity = study.stream(3)
        val video = study.videoView(activity)
        assertTrue(study.idleUntil { video.isPlaying })
        assertEquals(95_000.0, video.currentPosition.toDouble(), 200.0)
    }

    @Test
    fun lectureOfACourseTakenOutOfTheStudyRoomIsRefused() {
        // C1001 leaves the study room, as its remove sheet takes it out, while its detail is open.
        val room = study.screen.current() as MyStudyRoomFragment
        // The map holds the request's form fields; chr_cds names the course that is taken out.
        room.viewModel.requestDeletePassCourse(hashMapOf("acc_key" to AppPreferences.instance.accKey, "mode" to "del", "app_no" to "A3001", "app_seq" to "1", "chr_cds" to "C1001"))
        // The deletion must finish before the lecture is streamed, so the player meets a course
        // that is already gone.
        assertTrue(study.idleUntil { room.viewModel.deleteSuccessEvent.value != null })

        val activity = study.stream(1)
        var dialog: AlertDialog? = null
        // The fragment lookup and its AlertDialog are both inside the wait condition, so the test
        // waits until the dialog itself exists.
        assertTrue(study.idleUntil { dialog = (activity.supportFragmentManager.findFragmentByTag("MessageDialog") as? DialogFragment)?.dialog as? AlertDialog; dialog != null })
        // The message shown when no enrolment is found; confirming it must close the player.
        assertEquals("수강 정보가 없습니다.", dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(study.idleUntil { activity.isFinishing })
    }

    @Test
    fun subtitlesAreSwitchedAndSizedFromTheirDialog() {
        val activity = study.stream(1)
        assertTrue(study.idleUntil { study.videoView(activity).isPlaying })
        val caption = activity.findViewById<View>(R.id.btn_subtitle)
        assertTrue(caption.isEnabled)

        caption.performClick()
        assertTrue(study.idleUntil { activity.supportFragmentManager.findFragmentByTag("SubtitleDialog") != null })
        val dialog = activity.supportFragmentManager.findFragmentByTag("SubtitleDialog")!!.requireView()
        val subtitle = activity.findViewById<TextView>(R.id.tvSubtitle)
        dialog.findViewById<View>(R.id.btnPlus).performClick()
        // One plus step must show size 24. The subtitle's text size is 24 sp, that is 24 times
        // scaledDensity in pixels, checked within 0.5 px.
        assertEquals("24", dialog.findViewById<TextView>(R.id.tvSubtitleSize).text.toString())
        assertEquals(24f * activity.resources.displayMetrics.scaledDensity, subtitle.textSize, 0.5f)

        // Switching subtitles off must store isSubtitleOn as false and hide the subtitle view.
        dialog.findViewById<View>(R.id.ivSubtitleOnOff).performClick()
        assertFalse(AppPreferences.isSubtitleOn)
        assertEquals(View.GONE, subtitle.visibility)
    }

    @Test
    fun lectureBarredFromTvOutAsksOnceWithHdmiPluggedIn() {
        study.server.tvOutBarred += "C1001-01"
        val activity = study.stream(1)
        // A system-wide broadcast with the HDMI_PLUGGED action and state true, as when a cable is
        // plugged in.
        study.app.sendBroadcast(Intent("android.intent.action.HDMI_PLUGGED").putExtra("state", true))
        study.idleFor(1500)

        val video = study.videoView(activity)
        assertTrue(video.isPlayable)
        assertFalse(video.isPlaying)
        // Exactly one message dialog must be present, so the plug-in raises the question only
        // once.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is MessageDialogFragment })
    }
}
