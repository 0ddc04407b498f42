/*
 * Runs a full-screen video player: it builds a VideoView and a PlayerUiController, receives both
 * the SDK media callbacks and the controller's button callbacks, and turns touch gestures into
 * seeking, volume, brightness, pan and zoom. Either constructor calls createPlayer(), which in
 * order registers receivers, creates and wires the video view and controller, reads preferences,
 * picks the source (URI, media key or a server-issued address), applies brightness, optionally
 * binds the foreground PlayerService and starts the progress loop. Playback begins in
 * onPrepared(), either directly or after a resume prompt. ProgressHandler then refreshes the time
 * display each second and enforces the A-B repeat range held in loopStart/loopEnd until its
 * messages are removed. releasePlayer() undoes the player, receivers and service binding.
 */
package app.player.bratetix

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.event.ViewIds
import app.preferences.AppPreferences
import app.util.NavigationBarUtil
import app.widget.MessageDialogFragment
import com.bratetix.sdk.media.BratetixPlayerBookmarkListener
import com.bratetix.sdk.media.MediaPlayer
import com.bratetix.sdk.media.content.BratetixBookmark
import com.bratetix.sdk.media.content.BratetixContent
import com.bratetix.sdk.media.util.Utils
import net.CourseRepository
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.player.BratetixPlayerActivity
import controls.PlayerControlsListener
import net.sysalin.smartlearning.player.PlayerControls as PlayerUiController
import net.sysalin.smartlearning.player.PlayerControls.PlaybackState
import net.sysalin.smartlearning.service.PlayerService
import player.dialog.AudioDelayDialog
import player.dialog.AudioSyncInfoDialog
import player.dialog.ContinueConfirmDialog
import player.dialog.DelayChangeListenerAdapter
import player.dialog.SubtitleSettingDialog

/**
 * Both media events (prepared, completion, error, timed text, external display) and control-bar
 * actions from PlayerControlsListener arrive here, so every path reads and writes the same
 * videoView, uiController and loop state.
 */
class BratetixPlayer : MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnExternalDisplayDetectListener,
    MediaPlayer.OnTimedTextListener, MediaPlayer.OnTimedTextDetectListener, PlayerControlsListener {


    // 속성 // uri 또는 key
    lateinit var context: Context
    /**
     * Assigned inside createPlayer(), which both constructors call, so it is set once construction
     * returns; reading it earlier would throw for an uninitialized lateinit.
     */
    protected lateinit var videoView: VideoView
    /**
     * Cleared in createPlayer() when extras carry a lecture code, because that lecture is then
     * played from the address the server returns.
     */
    private var uri: Uri? = null
    /**
     * Only handed to the video view when uri is null at the end of createPlayer().
     */
    private var mediaKey: String? = null
    /**
     * Written by onExternalDisplayDetect() and read by handleExternalDisplay(), which blocks
     * playback while it is true and the content forbids TV out.
     */
    private var externalDisplayPlugged = false
    /**
     * handleExternalDisplay() picks the wireless-display message for 2 and the HDMI message for 1
     * or any other value.
     */
    private var externalDisplayType = 0



    /**
     * Looked up by ViewIds.movie_view_root and cast to RelativeLayout, so that view must be a
     * RelativeLayout or createPlayer() throws ClassCastException.
     */
    protected lateinit var rootView: ViewGroup
    /**
     * Created at the end of createPlayer(); this class never passes touch events to it, so
     * GestureListener only runs when events are forwarded from outside.
     */
    var gestureDetector: GestureDetector? = null
    /**
     * Same as gestureDetector: ScaleListener only runs for events forwarded from outside this
     * class.
     */
    var scaleDetector: ScaleGestureDetector? = null
    /**
     * Set from a local instance in createPlayer() only after that instance is fully configured.
     */
    protected lateinit var uiController: PlayerUiController



    // 서비스 제어 블록 // ------------------------------
    private var noisyReceiver: NoisyReceiver? = null
    /**
     * Created and registered only when background play was enabled at creation; otherwise it stays
     * null.
     */
    private var controlReceiver: ControlReceiver? = null
    /**
     * When true, onPrepared() returns right after applying the playback rate, skipping the resume
     * prompt and the automatic start.
     */
    var resumeChecked = false
    /**
     * A snapshot of the preference taken in createPlayer(); releasePlayer() checks the same flag
     * so registration and release stay paired even if the preference changes meanwhile.
     */
    private var backgroundPlayEnabled = false
    /**
     * Registered for ACTION_AUDIO_BECOMING_NOISY, for example when headphones are unplugged, and
     * pauses only when something is actually playing.
     */
    inner class NoisyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (videoView.isPlaying) {
                pausePlayback()
            }
        }
    }

    /**
     * Receives the toggle and exit broadcasts that the notification buttons built in
     * PlayerServiceConnection send.
     */
    inner class ControlReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            "onReceive / isPlaying : ${videoView.isPlaying}"
            val action = intent?.action
            // Toggles from the current state and tells the service which icon to show: true after
            // pausing, false after starting; with no bound service only playback changes.
            if ("net.sysalin.smartlearning.toggle_play" == action) {
                if (videoView.isPlaying) {
                    pausePlayback()
                    if (playerService != null)
                        playerService!!.updatePlayIcon(true)
                } else {
                    startPlayback()
                    if (playerService != null)
                        playerService!!.updatePlayIcon(false)
                }
            } else if ("net.sysalin.smartlearning.exit" == action) {
                // The exit action finishes the player activity through the same path as the exit
                // button.
                onExit()
            }
        }
    }
    // 서비스 제어 블록 // ------------------------------




    // 프로그래스 블록 // ------------------------------
    private var playerService: PlayerService? = null
    /**
     * Becomes true in onServiceConnected() and false on disconnect or release, so unbindService()
     * is only called while a connection is known.
     */
    private var serviceBound = false
    /**
     * One instance is kept so that releasePlayer() unbinds with the same connection object
     * bindService() was given.
     */
    private val serviceConnection =
        PlayerServiceConnection()
    /**
     * Bound to the main looper so each tick can touch views directly.
     */
    private var progressHandler: ProgressHandler = ProgressHandler(Looper.getMainLooper())
    // 프로그래스 핸들러의 누적 지연 시간(ms)
    private var elapsedTime: Long = 0

    /**
     * Holds the saved brightness snapped to the steps adjustBrightness() produces, from 15 up to
     * 255.
     */
    private var brightness = 0

    // 프로그래스 블록 // ------------------------------

    

    // 화면 조절 블록 // ---------------------------------
    private var brightnessGestureEnabled = false
    /**
     * Software boost steps beyond the system stream maximum, kept between 0 and 15 by
     * adjustVolume().
     */
    private var volumeLevel = 0

    /**
     * Read from preferences in createPlayer(); gates horizontal scroll seeking.
     */
    private var seekGestureEnabled = false

    /**
     * 0 means no scroll direction chosen yet; the first scroll that finds it 0 sets it to 1 or 2;
     * 4 makes onScroll() skip all handling.
     */
    var gestureMode = 0

    /**
     * Read from preferences; gates volume changes from vertical scrolls on the right half of the
     * screen.
     */
    private var volumeGestureEnabled = false


    /**
     * Pixel accumulator for vertical scrolls; a volume step fires when its magnitude passes 30 and
     * it resets on each step or direction reversal.
     */
    private var volumeDelta = 0
    /**
     * Like volumeDelta, with a threshold of 45 pixels per brightness step.
     */
    private var brightnessDelta = 0

    /**
     * -1 means no gesture seek is in progress; seekBy() captures the current position on its first
     * call and clears it again only when it commits a seek.
     */
    private var seekBasePosition = -1
    /**
     * Whole seconds of the last horizontal scroll, derived from the drag distance in onScroll().
     */
    var seekDelta = 0

    /**
     * Set by onSeekStart() and cleared by onSeekEnd(); while true updateProgress() returns 0
     * without touching the display.
     */
    private var progressFrozen = false

    // 화면 조절 블록 // ---------------------------------




    // 구간 반복 블록 //  ----------------------------------
    private var loopStart = -1
    /**
     * Milliseconds; -1 means unset, and repeating is active only while 0 <= loopStart < loopEnd.
     */
    private var loopEnd = -1


    // 구간 반복 블록 //  ----------------------------------


    // 자막 블록 // -----------------
    private var subtitleView: TextView? = null
    /**
     * Size in sp applied to subtitleView; kept across dialog openings so each new
     * SubtitleSettingDialog starts from the last chosen size.
     */
    private var subtitleTextSize = AppPreferences.subtitleSize
    /**
     * Kept so a repeated tap dismisses the previous dialog before showing a new one.
     */
    private var subtitleDialog: SubtitleSettingDialog? = null


    // 자막 블록 // -----------------
    
    // 오디오 싱크 블록 //------------------------------------
    private var resumeEnabled = false
    /**
     * Kept so reopening the menu dismisses the earlier dialog first.
     */
    private var audioSyncDialog: AudioDelayDialog? = null


    // 오디오 싱크 블록 // ------------------------------------

    
    // 팝업 다이얼로그 블록 //-------------------------------
    private var agendaDialog: AudioSyncInfoDialog? = null
    

    // 팝업 다이얼로그 블록 //-------------------------------
    


    // 액티비티 전환 블록 // --------------------------
    private var lectureTitle = ""
    /**
     * Read from extras in createPlayer().
     */
    private var agendaUrl = ""
    /**
     * Shown in the notification only when not empty.
     */
    private var teacherName = ""
    // 액티비티 전환 블록 // --------------------------



    // 북마크 블록 // --------------------------
    private val content = BratetixContent()

    /**
     * Only the delete and update results are logged; bookmark lists and read errors are ignored.
     */
    private class BookmarkListener : BratetixPlayerBookmarkListener {
        override fun onGetBookmarkError(error: Int) {}
        override fun onBookmark(bookmarks: List<BratetixBookmark>, update: Boolean) {}
        override fun onBookmarkDeleted(index: Int, success: Boolean) {
            Log.i("b", String.format("Bookmark delete index %d (updated: %b)", index, success))
        }

        override fun onBookmarkUpdated(index: Int, success: Boolean) {
            Log.i("b", String.format("Bookmark update index %d (updated: %b)", index, success))
        }


    }

    /**
     * The single instance handed to the video view, both during wiring and when the source is
     * chosen.
     */
    private val bookmarkListener = BookmarkListener()

    //  북마크 블록 // --------------------------


    // 생성자 블록 // ----------------------------

    constructor(activity: BratetixPlayerActivity, extras: Bundle?, uri: Uri?) {
        // Plays from a URI; createPlayer() may still replace it with a server-issued address.
        this.uri = uri
        createPlayer(activity, extras)
    }

    /**
     * Plays from a media key; with uri left null, createPlayer() assigns the key to the video
     * view.
     */
    constructor(activity: BratetixPlayerActivity, extras: Bundle?, key: String?) {
        mediaKey = key
        createPlayer(activity, extras)
    }


    // 생성자 블록 // ----------------------------



    // override()s // -----------------------------

    override fun onControlsShown() {
        // Refreshes the time texts and seek bar so the controls show the current position as soon
        // as they appear.
        updateProgress()

    }


    /**
     * Jumps back by pendingValue seconds; with pendingValue 10 at position 65000 ms, it seeks to
     * 55000 ms.
     */
    override fun onRewind() {
        val currentPosition = videoView.currentPosition
        val seekBackTime = currentPosition - uiController.pendingValue * 1000
        videoView.seekTo(seekBackTime)
    }

    /**
     * Shares pausePlayback() with the noisy and notification receivers.
     */
    override fun onPause() {
        pausePlayback()
    }

    /**
     * Jumps ahead by pendingValue seconds; with pendingValue 10 at 65000 ms, it seeks to 75000 ms.
     */
    override fun onFastForward() {
        val currentPosition = videoView.currentPosition
        val seekBackTime = currentPosition + uiController.pendingValue * 1000
        videoView.seekTo(seekBackTime)
    }

    override fun onControlsHidden() {

    }

    override fun onExit() {
        // Only an owning BratetixPlayerActivity is finished. Pending progress messages are removed
        // first so that no tick touches the released view.
        if (context is BratetixPlayerActivity) {
            // 핸들러 작업 없애기
            progressHandler.removeCallbacksAndMessages(null)
            (context as BratetixPlayerActivity).finish()
        }
    }

    /**
     * Freezes the progress display so ticks do not move the seek bar under the user's finger;
     * onSeekEnd() unfreezes it.
     */
    override fun onSeekStart() {
        progressFrozen = true
    }

    /**
     * Flips the requested orientation from the current one and records a request code on the
     * activity (3 when leaving landscape, 1 when leaving portrait); the activity's orientation
     * listener is created on first use and enabled. Any other orientation value does nothing.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onRotate() {
        val activity = context as BratetixPlayerActivity
        val resources = context.resources
        when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                activity.pendingRequestCode = 3
                if (activity.orientationListener != null) {
                    activity.orientationListener!!.enable()
                } else {
                    activity.orientationListener =
                        OrientationWatcher(activity, context, 3)
                    activity.orientationListener!!.enable()
                }
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                activity.pendingRequestCode = 1
                if (activity.orientationListener != null) {
                    activity.orientationListener!!.enable()
                } else {
                    activity.orientationListener =
                        OrientationWatcher(activity, context, 3)
                    activity.orientationListener!!.enable()
                }
            }
        }
    }



    override fun onBookmarkClose() {


    }

    override fun onScreenModeChange() {
        val resources = context.resources
        var playMode: String
        val resizeMode: Int

        // onScreenModeChange() cycles the screen mode fit → fill → stretch → fit. Any other mode, such as zoom
        // 4, falls back to 0 without a toast.
        when (videoView.screenSizeMode) {
            0 -> {
                playMode = resources.getString(R.string.screen_aspect_fill)
                resizeMode = 1
                showToast(playMode)
            }
            1 -> {
                playMode = resources.getString(R.string.screen_full_stretch)
                resizeMode = 2
                showToast(playMode)
            }
            2 -> {
                playMode = resources.getString(R.string.screen_aspect_fit)
                resizeMode = 0
               showToast(playMode)
            }
            else -> resizeMode = 0
        }

        // The new mode goes to the video view first so the layout is resized, then to the
        // controller so its button matches.
        videoView.layoutVideo(resizeMode)
        uiController.updateScreenMode(resizeMode)
    }

    override fun onPlay() {
        startPlayback()
    }


    override fun onIndexChange(action: Int) {

    }

    /**
     * Steps the rate by 0.1 within 0.5 to 4.0; for example 3.95 + 0.1 gives 4.05, which is clamped
     * to 4.0. Any action other than 1 or -1 resets the rate to 1.0. The controller and the video
     * view both receive the new value.
     */
    override fun onSpeedChange(action: Int) {
        val currentRate = uiController.playbackRate
        var newRate = 1.0f
        when (action) {
            1 -> {
                newRate = currentRate + 0.1f
                newRate = if (newRate > 4.0f) 4.0f else newRate
            }
            -1 -> {
                newRate = currentRate - 0.1f
                newRate = if (newRate < 0.5f) 0.5f else newRate
            }
        }
        uiController.setPlaybackRate(newRate)
        videoView.setupPlaybackRate(newRate)
    }

    /**
     * Setting point B before point A swaps them so the range stays ordered: with A at 30000 and B
     * at 20000 the range becomes 20000..30000. If B is set with no A, loopStart stays -1 and no
     * repeat starts. A valid range seeks to its start at once, and the controller always receives
     * both ends, -1 meaning unset.
     */
    override fun onRepeatStepChanged(action: Int) {
        // 0: 구간 반복 해제, 1: 시작점 지정, 2: 끝점 지정
        when (action) {
            0 -> {
                loopEnd = -1
                loopStart = loopEnd
            }
            1 -> loopStart = videoView.currentPosition
            2 -> {
                val position = videoView.currentPosition
                if (loopStart < position) {
                    loopEnd = position
                } else {
                    loopEnd = loopStart
                    loopStart = position
                }
            }
        }
        if (0 <= loopStart && loopStart < loopEnd) {
            videoView.seekTo(loopStart)
        }
        uiController.updateRepeatTimes(loopStart, loopEnd)
    }

    // override()s // -----------------------------






    override fun onSeekEnd(current: Int, total: Int, buffer: Int) {
        // A seek from the seek bar unfreezes the progress display that onSeekStart() froze.
        progressFrozen = false
        // Drops the repeat range before the seek when the target lies outside it, so the progress
        // loop does not pull playback back.
        checkLoopRange(current)
        videoView.seekTo(current)
        updateProgress()
    }

    /**
     * Acts only when both ends are set; a position outside the inclusive range asks the controller
     * to reset repeating, and this method itself leaves loopStart and loopEnd untouched.
     */
    private fun checkLoopRange(position: Int) {
        if (0 <= loopStart && 0 <= loopEnd) {
            if (!(loopStart <= position && position <= loopEnd)) {
                uiController.resetRepeat()
            }
        }
    }

    /**
     * Live seeking while the bar is dragged; negative positions are ignored.
     */
    override fun onSeeking(pos: Int) {
        if (pos >= 0) {
            checkLoopRange(pos)
            videoView.seekTo(pos)
        }
    }

    /**
     * Needs a live media player; the dialog starts from the current audio sync value and writes
     * each delay change straight back to videoView.audioSync.
     */
    override fun onMoreMenu() {
        val mediaPlayer = videoView.mediaPlayer
        if (mediaPlayer != null) {
            if (audioSyncDialog != null) {
                audioSyncDialog!!.dismiss()
            }
            audioSyncDialog =
                AudioDelayDialog(mediaPlayer, videoView.audioSync)
            audioSyncDialog!!.listener =
                DelayChangeListenerAdapter { delay: Float ->
                    videoView.audioSync = delay
                }
            if (audioSyncDialog != null) {
                audioSyncDialog!!.show((context as BratetixPlayerActivity).supportFragmentManager, "AudioSyncDialog")
            }

        }
    }

    override fun onBookmarkAdd() {
        val currentPosition = videoView.currentPosition
        val bookmarkAdapter = uiController.bookmarkAdapter
    }

    /**
     * Any open dialog is dismissed first so only one is shown under the AgendaDialog tag.
     */
    override fun onAgenda() {
        if (agendaDialog != null) {
            agendaDialog!!.dismiss()
        }
        agendaDialog = AudioSyncInfoDialog()
        agendaDialog?.show((context as BratetixPlayerActivity).supportFragmentManager,"AgendaDialog")
    }

    /**
     * Opens only while a media player exists; size changes update both the stored size and the
     * view in sp, and the toggle switches the view between VISIBLE and GONE.
     */
    override fun onSubtitle() {
        if (videoView.mediaPlayer != null) {
            if (subtitleDialog != null) {
                subtitleDialog!!.dismiss()
            }
            subtitleDialog = SubtitleSettingDialog().also {
                it.subtitleSize = subtitleTextSize
                it.onSizeChanged = { size ->
                    subtitleTextSize = size
                    subtitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
                }
                it.onToggleChanged = { enabled ->
                    if (enabled) {
                        subtitleView?.visibility = View.VISIBLE
                    }else{
                        subtitleView?.visibility = View.GONE
                    }
                }

                it.show((context as BratetixPlayerActivity).supportFragmentManager,"SubtitleDialog")
            }
        }
    }




    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called by double tap; picks the opposite of the current playing state.
     */
    fun togglePlayPause() {
        if (videoView.isPlaying) {
            pausePlayback()
        } else {
            startPlayback()
        }
    }

    /**
     * Returns the current position in ms, or 0 while frozen. The seek bar is left alone while the
     * user is touching it, but the time texts still update. A duration of 3,600,000 ms or more
     * switches both texts to hours-minutes-seconds; 3,599,999 ms still uses minutes-seconds.
     */
    private fun updateProgress(): Int {
        if (progressFrozen) return 0

        val current = videoView.currentPosition
        val total = videoView.duration


        if (!uiController.trackingTouch) {
            uiController.timelineSeekBar.max = total
            uiController.timelineSeekBar.progress = current
        }

        val currentTimeStr: String
        val totalTimeStr: String
        if (total >= 1000 * 60 * 60) {
            currentTimeStr = Utils.stringForTimeHMMSS(current)
            totalTimeStr = Utils.stringForTimeHMMSS(total)
        } else {
            currentTimeStr = Utils.stringForTimeMMSS(current)
            totalTimeStr = Utils.stringForTimeMMSS(total)
        }

        uiController.currentTimeText.text = currentTimeStr
        uiController.totalTimeText.text = totalTimeStr

        return current
    }

    // direction 1: 밝게, 2: 어둡게, 그 외: 저장된 값만 적용
    fun adjustBrightness(direction: Int) {
        // Moves by 24 per step and clamps to 15..255, then stores the value snapped to a step:
        // from 100, direction 1 gives 124, stored as 124 / 24 * 24 + 15 = 135. The window receives
        // the clamped value before snapping, 124 / 255, and the indicator shows 124 / 24 = 5.
        var brightness = brightness
        brightness = when (direction) {
            1 -> brightness + 24
            2 -> brightness - 24
            else -> brightness
        }
        brightness = if (brightness > 255) 255 else brightness
        brightness = if (brightness < 15) 15 else brightness
        this.brightness = brightness / 24 * 24 + 15
        AppPreferences.setPreferences("brightness", this.brightness)
        // The context must be an Activity so its window brightness can be set as a fraction
        // between 0 and 1.
        val window = (context as Activity).window
        val layoutParams = window.attributes
        layoutParams.screenBrightness = brightness.toFloat() / 255
        window.attributes = layoutParams
        // Direction 0, used by createPlayer() to apply the saved level, changes the window without
        // showing the indicator.
        if (direction == 1 || direction == 2) {
            uiController.showBrightness(brightness / 24)
        }
    }

    // direction 1: 볼륨 증가, 2: 볼륨 감소
    private fun adjustVolume(direction: Int) {
        // Raising asks the system stream to go up until it reaches its maximum, then adds boost
        // steps up to 15; lowering removes boost steps before lowering the system stream. If a
        // raise leaves the stream unchanged below its maximum, that level is treated as the
        // ceiling: a boost step is added and max becomes that level. The total is the system
        // volume plus volumeLevel; with max 15, system 15 and boost 3, the view receives 15 - 18 =
        // -3 and the controller shows 18.
        val current = VolumeHelper.getCurrentVolume()
        var max = VolumeHelper.getAudioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        when (direction) {
            1 -> {
                if (current == max) {
                    ++volumeLevel
                    volumeLevel = if (volumeLevel > 15) 15 else volumeLevel
                } else {
                    VolumeHelper.getAudioManager().adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0
                    )
                }
                val current2 = VolumeHelper.getCurrentVolume()
                if (current2 == current && current != max) {
                    ++volumeLevel
                    volumeLevel = if (volumeLevel > 15) 15 else volumeLevel
                    max = current2
                }
            }
            2 -> if (volumeLevel > 0) {
                --volumeLevel
            } else {
                VolumeHelper.getAudioManager().adjustStreamVolume(
                    AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0
                )
            }
        }
        val volume = VolumeHelper.getCurrentVolume() + volumeLevel
        if (volume > max) {
            videoView.setVolumeLevel(max - volume)
        } else {
            videoView.setVolumeLevel(0)
        }
        uiController.showVolumes(volume)
    }

    /**
     * Measures the gesture from the position at its first call. With allowCache true it only
     * previews; false seeks and clears the base. The target is clamped to 0..seek bar max, so from
     * a base of 60000 with delta +15000 the target is 75000. In this class the scroll gesture only
     * calls it with true.
     */
    fun seekBy(deltaMillis: Int, allowCache: Boolean) {
        if (seekBasePosition < 0) {
            seekBasePosition = videoView.currentPosition
        }
        val position = seekBasePosition + deltaMillis
        var positionEdited = position
        if (position < 0) {
            positionEdited = 0
        } else if (position > uiController.timelineSeekBar.max) {
            positionEdited = uiController.timelineSeekBar.max
        }

        if (!allowCache) {
            checkLoopRange(positionEdited)
            videoView.seekTo(positionEdited)
            seekBasePosition = -1
        }
        uiController.showSeekGesture(positionEdited, deltaMillis,!allowCache)
    }

    /**
     * The media player is paused only while the view is playable, but targetState is set to 4 in
     * every case so a later prepare does not start playing; the controls are shown in the paused
     * state.
     */
    private fun pausePlayback() {
        if (videoView.isPlayable) {
            if (videoView.mediaPlayer != null) {
                videoView.mediaPlayer!!.pause()
            }
            videoView.playbackState = 4
        }
        videoView.targetState = 4
        uiController.setState(PlaybackState.PAUSED)
        uiController.showControls()

    }

    private fun bindPlayerService() {
        // The bind only happens when background play is on; its connection starts the notification
        // controls, the wake lock and the foreground service.
        if (backgroundPlayEnabled) {
            context.bindService(Intent(context, PlayerService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        }
        // The progress loop starts whether or not the service is bound.
        progressHandler.sendEmptyMessage(100)

    }

    /**
     * Marks the end on the controls and finishes the activity; the error dialogs also call it with
     * null as their OK action.
     */
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
            uiController.setState(PlaybackState.ENDED)
            uiController.showControls()
            onExit()
    }

    /**
     * Stops the progress loop so no later tick reads the failed player.
     */
    override fun onError(mediaPlayer: MediaPlayer, i: Int, i2: Int): Boolean {
        progressHandler.removeCallbacksAndMessages(null)
        return false
    }

    /**
     * Records the display state and immediately re-checks it, which may pause playback and show
     * the blocking dialog.
     */
    override fun onExternalDisplayDetect(type: Int, connected: Boolean) {
        Log.d("b", String.format("onExternalDisplayDetect type %d plugged %b", type, connected))
        externalDisplayType = type
        externalDisplayPlugged = connected
        handleExternalDisplay()
    }

    /**
     * Loads the content metadata first, since both the caption button and the TV-out check read
     * it. A saved position within 5 s of the end counts as 0: with duration 600000 and saved
     * 597000 the gap is 3000, so playback starts from the beginning. A position that remains is
     * resumed directly when the content forces it or continuous play is on; otherwise the user is
     * asked.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        mediaPlayer?.getBratetixContent(content)


        content.subtitleInfo.size
        if (content.subtitleInfo.size > 0) {
            uiController.enableCaptionButton()
        } else {
            uiController.disableCaptionButton()
        }



        if (videoView.isPlayable) {
            videoView.mediaPlayer?.getBratetixContent(content)
        }

        // Reapplies the controller's rate, which createPlayer() loaded from preferences, to the
        // freshly prepared player.
        videoView.setupPlaybackRate(uiController.playbackRate)
        if (resumeChecked) {
            return
        }
        val duration = videoView.duration
        var resumePosition: Int = videoView.getPlayAtInMills()
        resumePosition = if (duration - resumePosition < 5000) 0 else resumePosition
        if (resumePosition > 0) {
            if (content.forceNScreen || AppPreferences.isContinuousPlay) {
                videoView.seekTo(resumePosition);
                startPlayback()
            } else {
                // 이어보기 확인 다이얼로그
                val format = context.getString(R.string.resume_playing_message)

                var timeInfo: String
                // Splits the position for the prompt: 3725000 ms is 3725 s, so 1 h, 2 min, 5 s,
                // using the hours format; with 0 hours the minutes-seconds format is used.
                val totalSeconds = resumePosition / 1000
                val hours = totalSeconds / 3600
                val minutes = (totalSeconds - hours * 3600) / 60
                val seconds =
                    totalSeconds - (hours * 3600 + minutes * 60)
                timeInfo = if (hours == 0) {
                    String.format(context.getString(R.string.details_ms), minutes, seconds)
                } else {
                    String.format(context.getString(R.string.details_hms), hours, minutes, seconds)
                }

                val message = String.format(format, timeInfo)

                // The dialog receives the resume position and this player through these two action
                // objects.
                val cancelAction = DeferredAction(this, resumePosition)
                val initAction = DeferredSync(this)
                val bundle = Bundle().apply {
                    putString("continue_dialog_content", message)
                }
                val dialog = ContinueConfirmDialog().also {
                    it.arguments = bundle
                    it.onCancelAction = cancelAction
                    it.onInitAction = initAction
                }

                // The show call is wrapped so that a failure to show the prompt is logged and does
                // not crash the prepare callback.
                try {
                    dialog.show((context as BratetixPlayerActivity).supportFragmentManager,"ContinueDialog")
                } catch (e: Exception) {
                    Log.e("b", "show message dialog error = ${e.printStackTrace()}")
                }
            }
        } else {
            // No saved position: playback starts at once.
            startPlayback()
        }
    }


    /**
     * While the subtitle preference is off, cues are ignored and the view keeps whatever text it
     * last had; a null cue clears the text.
     */
    override fun onTimedText(mediaPlayer: MediaPlayer?, text: String?) {
       if(!AppPreferences.isSubtitleOn){
           return
       }
        if(text != null){
            subtitleView?.text = text
        }else{
            subtitleView?.text = ""
        }
    }

    override fun onTimedImage(mediaPlayer: MediaPlayer?, image: ByteArray?, x: Int, y: Int) {
        TODO("Not yet implemented")
    }

    override fun onTimedTextDetect(mediaPlayer: MediaPlayer?, type: Int) {
        "onTimedTextDetect / int : $type"
    }


    /**
     * The navigation bar height becomes the right margin only for screen mode 2, outside
     * multi-window mode (always assumed below API 24), on phones without a permanent menu key or
     * hardware back key; the rotate button is updated in every case.
     */
    fun updateRightMargin(screenMode: Int) {
        // 하단 메뉴 레이아웃의 우측 마진을 설정한다.
        val activity = uiController.context as Activity
        val checkMultiWindowMode = if (Build.VERSION.SDK_INT >= 24) !activity.isInMultiWindowMode else true
        if (checkMultiWindowMode && (!uiController.context.resources.getBoolean(R.bool.is_tablet) &&
                    (!ViewConfiguration.get(uiController.context).hasPermanentMenuKey() && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)))) {
            val menuLayout = uiController.rootLayout

            val params = menuLayout.layoutParams as RelativeLayout.LayoutParams
            if(screenMode == 2){
                params.rightMargin = NavigationBarUtil.getNavigationBarHeight(uiController.context)
            }else{
                params.rightMargin = 0
            }

            menuLayout.layoutParams = params
        }
        uiController.updateRotateButton(screenMode)
    }

    /**
     * Returns true when an external display is connected and the content disables TV out; it then
     * pauses like pausePlayback() without touching the controls and shows a dialog whose OK ends
     * playback through onCompletion(). startPlayback() uses the result to refuse to start.
     */
    private fun handleExternalDisplay(): Boolean {
        val finishByDetectExternalDisplay = externalDisplayPlugged && content.disableTvOut
        if (finishByDetectExternalDisplay) {
            if (videoView.isPlayable) {
                if (videoView.mediaPlayer != null) {
                    videoView.mediaPlayer!!.pause()
                }
                videoView.playbackState = 4
            }
            videoView.targetState = 4
            val dialog = MessageDialogFragment()
            dialog.title = context.getString(R.string.error_title)
            // 1: HDMI, 2: 무선 디스플레이
            val resId = if (externalDisplayType == 1) R.string.restart_after_remove_hdmi_cable
            else if (externalDisplayType == 2) R.string.restart_after_off_wifi_display
            else R.string.restart_after_remove_hdmi_cable
            dialog.setMessage(context.getString(resId))
            dialog.setOkListener {
                onCompletion(null)
            }
            val activity: FragmentActivity = context as BratetixPlayerActivity
            try {
                dialog.show(activity.supportFragmentManager, "MessageDialog")
            } catch (e: Exception) {
                Log.e("b", "${e.printStackTrace()}")
            }
        }
        return finishByDetectExternalDisplay
    }

    /**
     * Every start passes the external display check first, so neither the controller nor the
     * notification toggle can start playback while it blocks.
     */
    internal fun startPlayback() {
        if (handleExternalDisplay()) return
        videoView.start()
        uiController.setState(PlaybackState.PLAYING)
        uiController.showControls()
        updateProgress()
    }

    /**
     * Only classifies six headset and media key codes; no key is acted on here.
     */
    fun isPlaybackKey(keyCode: Int): Boolean {
        return (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE)
    }

    /**
     * Stops and releases the media player, removes pending ticks and detaches the window listener
     * before the states return to 0. Each receiver is set to null after unregistering, so a second
     * call skips unregisterReceiver(), which throws for a receiver that is not registered.
     */
    fun releasePlayer() {
        val mediaPlayer = videoView.mediaPlayer
        if (mediaPlayer != null) {
            Log.d(VideoView.TAG, "MediaPlayer Stop Call")
            mediaPlayer.stop()
            mediaPlayer.release()
        }
        videoView.mediaPlayer = (null)
        progressHandler.removeCallbacksAndMessages(null)


        videoView.videoWindowImpl.setListener(null)

        videoView.playbackState = 0
        videoView.targetState = 0


        // These receivers were registered, and the service bound, only when background play was
        // enabled at creation, so they are released under the same condition.
        if (backgroundPlayEnabled) {
            if (controlReceiver != null) {
                context.unregisterReceiver(controlReceiver)
            }
            controlReceiver = null
            // The service is shut down before unbinding, and serviceBound keeps unbindService()
            // from running without a connection.
            playerService?.shutdown()
            if (serviceBound) context.unbindService(serviceConnection)
            serviceBound = false
        }

        if (noisyReceiver != null) {
            context.unregisterReceiver(noisyReceiver)
        }
        noisyReceiver = null
    }



    /**
     * The context is assigned first because every later step uses it. The order matters: the
     * controller field is only set after configuration, adjustBrightness() needs that field, and
     * the progress loop is started by bindPlayerService() only once the source is chosen.
     */
    fun createPlayer(activity:BratetixPlayerActivity, extras: Bundle?) {
        Log.d("b", "BratetixPlayer::createPlayer()")
        context = activity
        rootView = activity.findViewById<View>(ViewIds.movie_view_root) as RelativeLayout
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Registered in every case, unlike controlReceiver, which is why releasePlayer()
        // unregisters it outside the background-play check.
        noisyReceiver = NoisyReceiver()

        context.registerReceiver(
            noisyReceiver,
            IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
        )

        Log.d("b", "BratetixPlayer::createVideoView()")
        // All listeners are attached before the view joins the layout and before any source is
        // set.
        videoView = VideoView(context)
        videoView.onExternalDisplayDetectListener = this
        videoView.onErrorListener = this


        videoView.onCompletionListener = this
        videoView.onPreparedListener = this
        videoView.bratetixPlayerBookmarkListener = bookmarkListener
        videoView.onTimedTextListener = this
        videoView.onnTimedTextDetectListener = this
        videoView.keepScreenOn = true


        val videoLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val layout = rootView.findViewById<RelativeLayout>(R.id.surface_view_layer)
        // Fills the surface layer of the root view.
        layout.addView(videoView,videoLayoutParams)


        // Configured through a local variable; the field is assigned only later in this method.
        val uiController = PlayerUiController(
            context,
            rootView
        )

        uiController.playerListener = this
        // Read once here; releasePlayer() relies on the same value to undo the registration and
        // the binding.
        backgroundPlayEnabled = AppPreferences.isBackgroundPlay
        if (backgroundPlayEnabled) {
            controlReceiver = ControlReceiver()
            val filter = IntentFilter()
            filter.addAction("net.sysalin.smartlearning.toggle_play")
            filter.addAction("net.sysalin.smartlearning.exit")
            context.registerReceiver(controlReceiver, filter)
        }

        AppPreferences.getPreferences("earphone_control", false)

        brightness = AppPreferences.brightness
        volumeGestureEnabled = AppPreferences.isVolumeGesture
        brightnessGestureEnabled = AppPreferences.isBrightnessGesture
        seekGestureEnabled = AppPreferences.isFfRwGesture

        // This flag gates pinch zoom in ScaleListener.
        resumeEnabled = AppPreferences.isScaleGesture
        val audioSync = AppPreferences.getPreferences("audio_sync", AppPreferences.DEFAULT_AUDIO_SYNC.second)
        videoView.audioSync = audioSync

        // Seek step in seconds, also used by onRewind() and onFastForward() and shown on both
        // buttons.
        uiController.pendingValue = AppPreferences.seekInterval
        val interval = String.format("%d", uiController.pendingValue)
        uiController.fastForwardUnitText.text = interval
        uiController.rewindUnitText.text = interval





        uiController.setPlaybackRate(AppPreferences.playbackRate)
        this.uiController = uiController
        videoView.uiControllerOverlay = uiController
        uiController.setState(PlaybackState.LOADING)
        uiController.showControls()
        // Broadcasts the music-service pause command so other players listening for it stop before
        // this one starts.
        val commandIntent = Intent("com.android.music.musicservicecommand")
        commandIntent.putExtra("command", "pause")
        context.sendBroadcast(commandIntent)






        if (extras != null) {
            lectureTitle = extras.getString("extra_lecture_title", "")
            val lectureCode = extras.getString("extra_lecture_code", "")
            val courseCode = extras.getString("extra_course_code", "")
            agendaUrl = extras.getString("extra_agenda_url", "")
            val appSequence = extras.getString("extra_app_sequence", "")
            val appNumber = extras.getString("extra_app_number", "")
            teacherName = extras.getString("extra_teacher_name", "")
            // A lecture given with the data is streamed from the address the server hands out for it.
            if (uri != null && lectureCode.isNotEmpty()) {
                uri = null
                // Request fields for the address lookup; accKey comes from the stored preferences.
                val fields = mapOf("acc_key" to AppPreferences.instance.accKey, "mode" to "D", "app_no" to appNumber,
                    "app_seq" to appSequence, "chr_cd" to courseCode, "playerKbn" to "A", "lec_cd" to lectureCode)
                // Observed with the activity as lifecycle owner. Result code 0000 sets the play
                // address; any other result, except status 3, shows a non-cancelable error dialog
                // whose OK ends playback.
                CourseRepository().fetchPlayerUrl(fields).observe(activity) {
                    if (it.data?.getResultCode() == "0000") videoView.playUri = Uri.parse(it.data.getPath())
                    else if (it.status != 3) MessageDialogFragment().apply {
                        title = activity.getString(R.string.error_title)
                        setMessage(it.data?.getMsg() ?: it.message.orEmpty())
                        setOkListener { onCompletion(null) }
                        setCancelable(false)
                    }.show(activity.supportFragmentManager, "MessageDialog")
                }
            }
        }


        // Keeps the controller's default title when extras give none.
        if (lectureTitle.isNotEmpty()) {
            uiController.titleText.text = (lectureTitle)
        }

        // A URI wins over the media key.
        val playUri = uri
        if (playUri != null) {
            videoView.playUri = playUri
            videoView.bratetixPlayerBookmarkListener = bookmarkListener
        } else {
            // With no URI the media key is played; a lecture asked of the server has neither
            // until its address comes.
            videoView.mediaKey = mediaKey
            videoView.bratetixPlayerBookmarkListener = bookmarkListener
        }

        // 저장된 밝기 값을 화면에 적용한다.
        adjustBrightness(0)

        // Runs after the source is set and brightness applied, and also starts the progress loop.
        bindPlayerService()

        // GestureListener and ScaleListener are inner classes, so they read this player's state
        // directly.
        gestureDetector = GestureDetector(context, GestureListener())
        scaleDetector = ScaleGestureDetector(context, ScaleListener())

        // The subtitle view is taken from the activity layout and starts at the saved size.
        subtitleView = activity.findViewById(R.id.tvSubtitle)
        subtitleView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleTextSize.toFloat())
    }

    /**
     * Zooming needs the preference stored in resumeEnabled and a player type other than 1. The
     * factor is zoomFactor plus the detector's change, clamped to 0.5..3.0, and is only stored in
     * onScaleEnd(). The scaled rect is centered on videoRect, then fitted to the window: with
     * window and video 1000 wide and factor 1.5, w is 1500, x is -250, so l is -250 and r is 1250;
     * wider than the window and already covering it, it stays -250..1250.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            if (resumeEnabled && Utils.getPlayerType() != 1) {
                if (scaleGestureDetector != null) {
                    var factor = videoView.zoomFactor + (scaleGestureDetector.scaleFactor - 1.0f)
                    factor = if (factor < 0.5f) 0.5f else factor
                    factor = if (factor > 3.0f) 3.0f else factor
                    val videoRect = videoView.videoRect
                    var w = (videoRect.width() * factor).toInt()
                    var h = (videoRect.height() * factor).toInt()
                    val x = (videoRect.width() - w) / 2
                    val y = (videoRect.height() - h) / 2
                    var l = videoRect.left + x
                    var t = videoRect.top + y
                    var r = l + w
                    var b = t + h
                    // An axis narrower than the window is centered; a wider one may leave no gap,
                    // so a positive left edge snaps to 0, and a right edge inside the window is
                    // pushed to the window edge, which sets the left edge.
                    l = if (w < videoView.windowRect.width()) {
                        (videoView.windowRect.width() - w) / 2
                    } else if (l > 0) {
                        0
                    } else {
                        r = if (r < videoView.windowRect.width()) {
                            videoView.windowRect.width()
                        } else {
                            r
                        }
                        r - w
                    }
                    r = l + w
                    t = if (h < videoView.windowRect.height()) {
                        (videoView.windowRect.height() - h) / 2
                    } else if (t > 0) 0 else {
                        b = if (b < videoView.windowRect.height()) videoView.windowRect.height() else { b }
                        b - h
                    }
                    b = t + h
                    videoView.layoutRect.set(l, t, r, b)
                    videoView.surfaceView.layout(l, t, r, b)
                }
            }
            return super.onScale(scaleGestureDetector)
        }

        /**
         * Switches to free zoom and tells the controller so its screen-mode button matches.
         */
        override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
            if (Utils.getPlayerType() != 1) {
                if (scaleGestureDetector != null) {
                    // Mode 4 marks free zoom and differs from the 0–2 resize modes that onScreenModeChange()
                    // cycles through.
                    videoView.zoomMode = 4
                    videoView.screenSizeMode = 4
                    uiController.updateScreenMode(videoView.screenSizeMode)
                }
            }
            return super.onScaleBegin(scaleGestureDetector)
        }

        /**
         * Commits the clamped factor so the next gesture and pan start from it.
         */
        override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector) {
            if (Utils.getPlayerType() != 1) {
                if (scaleGestureDetector != null) {
                    var factor = videoView.zoomFactor + (scaleGestureDetector.scaleFactor - 1.0f)
                    factor = if (factor < 0.5f) 0.5f else factor
                    factor = if (factor > 3.0f) 3.0f else factor
                    videoView.zoomFactor = factor
                }
            }
            super.onScaleEnd(scaleGestureDetector)
        }
    }


    /**
     * Once the service is bound, builds the notification: play and close buttons send the toggle
     * and exit broadcasts, the play icon reflects the current state, and title and teacher fill
     * the text. Any held wake lock is released before a new partial one is acquired, so at most
     * one stays held. Tapping the notification reopens the player activity with CLEAR_TOP.
     * serviceBound is set even when the binder gives no service.
     */
    inner class PlayerServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            playerService = (service as PlayerService.LocalBinder).service
            if (playerService != null) {
                val packageName = context.packageName
                val remoteViews =
                    RemoteViews(packageName, R.layout.player_remote_view)
                val closePendingIntent = PendingIntent.getBroadcast(
                    context, 2, Intent(
                        "net.sysalin.smartlearning.exit"
                    ), PendingIntent.FLAG_CANCEL_CURRENT
                )
                val playPendingIntent = PendingIntent.getBroadcast(
                    context, 3, Intent(
                        "net.sysalin.smartlearning.toggle_play"
                    ), PendingIntent.FLAG_CANCEL_CURRENT
                )
                remoteViews.setOnClickPendingIntent(R.id.status_bar_play, playPendingIntent)
                remoteViews.setOnClickPendingIntent(R.id.status_bar_close, closePendingIntent)
                remoteViews.setImageViewResource(
                    R.id.status_bar_play,
                    if (videoView.isPlaying) R.drawable.ic_player_pause_white_24 else R.drawable.ic_player_play_arrow_white_24
                )
                remoteViews.setTextViewText(
                    R.id.status_bar_track_name,
                    lectureTitle
                )
                // The teacher line stays empty when no name was given.
                if (teacherName.length > 0) remoteViews.setTextViewText(
                    R.id.status_bar_artist_name, teacherName + " 선생님"
                )
                (playerService as PlayerService).remoteViews = remoteViews
                val wakeLock = (playerService as PlayerService).wakeLock
                if (wakeLock != null && wakeLock.isHeld) wakeLock.release()
                (playerService as PlayerService).wakeLock = ((playerService as PlayerService).powerManager
                    ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SampleApp:BratetixPlayer") as PowerManager.WakeLock).apply { acquire() }
                val intent = Intent(playerService, BratetixPlayerActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                val contentIntent = PendingIntent.getActivity(playerService, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT)

                // Notification channels exist from Android O onward, so the channel is only
                // created there.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    val channel = NotificationChannel("sysaLin player","SampleApp Player", NotificationManager.IMPORTANCE_HIGH)
                    val notificationManager = playerService?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(channel)
                }

                val notification = (playerService as PlayerService).builder
                    ?.setTicker("백그라운드 모드로 재생합니다")
                    ?.setSmallIcon(R.mipmap.ico_notification)
                    ?.setContent(remoteViews)
                    ?.setOngoing(true)
                    ?.setOnlyAlertOnce(true)
                    ?.setContentIntent(contentIntent)?.build()
                (playerService as PlayerService).startForeground(210625,notification)
            }
            serviceBound = true
        }

        /**
         * Shuts the service down and clears both fields so releasePlayer() neither shuts it down
         * again nor unbinds it.
         */
        override fun onServiceDisconnected(name: ComponentName) {
            if (playerService != null) (playerService as PlayerService).shutdown()
            playerService = null
            serviceBound = false
        }
    }

    /**
     * Routes scrolls either to panning a zoomed video or to volume, brightness and seek gestures;
     * taps control playback and the controls.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            eventStart: MotionEvent?,
            eventChanged: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Mode 4 turns off every scroll action.
            if (gestureMode != 4 && eventStart != null && eventChanged != null) {
                var isGestureUsed = false
                val xMove = distanceX * -1.0f
                val yMove = distanceY * -1.0f

                // 화면이 확대된 경우 스크롤 동작
                if (videoView.layoutRect.width() > videoView.windowRect.width() || videoView.layoutRect.height() > videoView.windowRect.height()) {
                    // Horizontal pan moves by the finger motion and then clamps so the video
                    // always covers the window: with window 1000 and layout -250..1250, a 300 px
                    // drag right gives 50..1550, then left snaps to 0 and right to 1500, keeping
                    // the width.
                    isGestureUsed = true
                    var left = videoView.layoutRect.left
                    var top = videoView.layoutRect.top
                    var right = videoView.layoutRect.right
                    var bottom = videoView.layoutRect.bottom
                    var newLeft = videoView.layoutRect.left
                    var newTop = videoView.layoutRect.top
                    var newRight = videoView.layoutRect.right
                    var newBottom = videoView.layoutRect.bottom
                    if (videoView.layoutRect.width() > videoView.windowRect.width()) {
                        newLeft += xMove.toInt()
                        newRight += xMove.toInt()
                        if (xMove >= 0) {
                            if (newLeft > 0) {
                                newRight -= newLeft
                                newLeft = 0
                            }
                        } else {
                            if (newRight < videoView.windowRect.right) {
                                newLeft += videoView.windowRect.right - newRight
                                newRight = videoView.windowRect.right
                            }
                        }
                    } else {
                        newLeft = (videoView.windowRect.width() - videoView.layoutRect.width()) / 2
                        newRight = newLeft + videoView.layoutRect.width()
                        // 가운데 정렬만 하는 경우 영상 영역은 이동하지 않는다.
                        left = newLeft
                        right = newRight
                    }
                    if (videoView.layoutRect.height() > videoView.windowRect.height()) {
                        newTop += yMove.toInt()
                        newBottom += yMove.toInt()
                        if (yMove > 0) {
                            if (newTop > 0) {
                                newBottom -= newTop
                                newTop = 0
                            }
                        } else {
                            if (newBottom < videoView.windowRect.bottom) {
                                newTop += videoView.windowRect.bottom - newBottom
                                newBottom = videoView.windowRect.bottom
                            }
                        }
                    } else {
                        newTop = (videoView.windowRect.height()
                                - videoView.layoutRect.height()) / 2
                        newBottom = newTop + videoView.layoutRect.height()
                        top = newTop
                        bottom = newBottom
                    }
                    // videoRect moves by the same offset as layoutRect, so a later zoom centers on
                    // the panned position; a centered axis has zero offset because its old edges
                    // were overwritten just above.
                    videoView.videoRect.set(
                        videoView.videoRect.left + (newLeft - left),
                        videoView.videoRect.top + (newTop - top),
                        videoView.videoRect.right + (newRight - right),
                        videoView.videoRect.bottom + (newBottom - bottom)
                    )
                    videoView.layoutRect[newLeft, newTop, newRight] = newBottom
                    videoView.surfaceView.layout(newLeft, newTop, newRight, newBottom)
                }
                // Without zoom, the scroll is handled as a volume, brightness or seek gesture.
                if (!isGestureUsed) {
                    val screenWidth = context.resources.displayMetrics.widthPixels
                    val screenHeight = context.resources.displayMetrics.heightPixels
                    val screenHalfWidth = screenWidth / 2
                    // These are total distances from the gesture's start, not speeds; the larger
                    // one picks the direction once.
                    val velocityX = Math.abs(eventStart.x - eventChanged.x)
                    val velocityY = Math.abs(eventStart.y - eventChanged.y)
                    // 0: 미정, 1: 세로 제스처(볼륨/밝기), 2: 가로 제스처(탐색)
                    if (gestureMode == 0) {
                        gestureMode =
                            if (velocityX > velocityY) 2 else 1
                    }
                    if (gestureMode == 1) {
                        // Right half controls volume; the left half, or the right half when volume
                        // gestures are off, controls brightness. distanceY is positive for upward
                        // motion, so three 12 px upward moves add up to 36, pass 30, and raise the
                        // volume one step.
                        if (volumeGestureEnabled && eventStart.x > screenHalfWidth) {
                            if (volumeDelta > 0 && distanceY < 0 || volumeDelta < 0 && distanceY > 0) {
                                volumeDelta = 0
                            }
                            volumeDelta += distanceY.toInt()
                            if (Math.abs(volumeDelta) > 30) {
                                if (distanceY < 0) {
                                    adjustVolume(2)
                                } else {
                                    adjustVolume(1)
                                }
                                volumeDelta = 0
                            }
                        } else if (brightnessGestureEnabled) {
                            if (brightnessDelta > 0 && distanceY < 0 || brightnessDelta < 0 && distanceY > 0) {
                                brightnessDelta = 0
                            }
                            brightnessDelta += distanceY.toInt()
                            if (Math.abs(brightnessDelta) > 45) {
                                if (distanceY < 0) {
                                    adjustBrightness(2)
                                } else {
                                    adjustBrightness(1)
                                }
                                brightnessDelta = 0
                            }
                        }
                    } else if (seekGestureEnabled && eventChanged.action == MotionEvent.ACTION_MOVE) {
                        // A drag across the whole screen width is 90 s: on a 1080 px screen a 540
                        // px drag is 45 s, previewed as a 45000 ms seek.
                        seekDelta = ((eventChanged.x - eventStart.x) * 90 / screenWidth).toInt()
                        seekBy(seekDelta * 1000, true)
                    }
                }
            }
            return super.onScroll(eventStart, eventChanged, distanceX, distanceY)
        }

        override fun onDoubleTap(eventStart: MotionEvent): Boolean {

            // Double tap toggles playback only when its preference is on.
            if (AppPreferences.isDoubleTabGesture) togglePlayPause()


            return super.onDoubleTap(eventStart)
        }

        /**
         * A confirmed single tap, which cannot be part of a double tap, toggles the controls.
         */
        override fun onSingleTapConfirmed(eventStart: MotionEvent): Boolean {
            if (uiController.controlsVisible) {
                uiController.hideControls()
            } else {
                uiController.showControls()
            }
            return super.onSingleTapConfirmed(eventStart)
        }

    }

    /**
     * Drives the once-per-tick refresh on the main looper with message 100. Every handled message
     * schedules the next one, so the loop only stops when callbacks and messages are removed in
     * onExit() or onError().
     */
    private inner class ProgressHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(message: Message) {
            if (message.what == 100) {
                // Enforces the repeat range on each tick: once playback reaches loopEnd it jumps
                // back to loopStart.
                if (0 <= loopStart && loopStart < loopEnd) {
                    if (loopEnd <= videoView.currentPosition) {
                        videoView.seekTo(loopStart)
                    }
                }
                val position = updateProgress()
                // The delay aligns the next tick to the next whole second of media time: at
                // position 12345 ms the delay is 655 ms. While the display is frozen,
                // updateProgress() returns 0 and the delay is a full 1000 ms.
                val ms = 1000 - position % 1000
                elapsedTime += ms.toLong()
                sendEmptyMessageDelayed(100, ms.toLong())
            }
        }
    }

    companion object{
        const val BOOKMARK_INDEX = 0
    }
}
