/*
 * Builds and drives the on-screen video player controls: the constructor inflates the controller
 * layout into the given container, looks up the widgets and registers this object as click,
 * item-click and animation listener. User actions go out through playerListener, while the player
 * pushes state back in through setState, setPlaybackRate, updateRepeatTimes, showVolumes and
 * similar calls. Auto-hiding runs on a main-looper Handler: delayed runnables start fade
 * animations loaded from R.anim.player_out, and onAnimationEnd finishes the hide by changing
 * visibility. The A-B repeat feature moves repeatStep from 0 to 1 to 2 and reports each step to
 * the listener.
 */
package net.sysalin.smartlearning.player

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.google.android.material.button.MaterialButton
import com.bratetix.sdk.media.util.Utils

import java.math.BigDecimal
import java.math.RoundingMode

import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.custom.MySpinKitView

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

import controls.PlayerControlsListener
import app.event.ViewIds

class PlayerControls(context: Context, rootView: ViewGroup) : Animation.AnimationListener,
        AdapterView.OnItemClickListener, View.OnClickListener
{
    // Bound to the main looper, so every delayed hide task runs on the UI thread and may touch
    // views directly.
    private lateinit var mHandler: Handler

    // Three separate instances of the same animation resource, so onAnimationEnd can tell by
    // identity which overlay finished fading.
    private lateinit var mControlHideAnimation: Animation
    private lateinit var mVolumeHideAnimation: Animation
    private lateinit var mBrightnessHideAnimation: Animation

    private lateinit var controlsView: View
    private lateinit var loadingBar: MySpinKitView
    internal lateinit var rootLayout: RelativeLayout
    private lateinit var controlLayout: RelativeLayout
    private lateinit var bookmarkListLayout: View
    internal lateinit var currentTimeText: TextView
    internal lateinit var totalTimeText: TextView
    internal lateinit var titleText: TextView
    private lateinit var playbackRateText: TextView
    private lateinit var playbackRateSeekBar: DiscreteSeekBar
    private lateinit var speedControlText: TextView
    internal lateinit var fastForwardUnitText: TextView
    internal lateinit var rewindUnitText: TextView
    private lateinit var volumeLayout: LinearLayout
    private lateinit var volumeText: TextView
    private lateinit var brightnessLayout: LinearLayout
    private lateinit var brightnessText: TextView
    private lateinit var bookmarkAddButton: ImageButton
    private lateinit var bookmarkListButton: ImageButton
    private lateinit var bookmarkAddItemButton: ImageButton
    private lateinit var bookmarkDeleteButton: ImageButton
    private lateinit var bookmarkCloseButton: ImageButton

    private lateinit var repeatAbLayout: LinearLayout
    private lateinit var repeatStartButton: MaterialButton
    private lateinit var repeatEndButton: MaterialButton

    private lateinit var playPauseLayout: View
    internal lateinit var playPauseIcon: ImageView

    private lateinit var screenModeLayout: View
    private lateinit var screenModeButton: ImageButton
    private lateinit var repeatLayout: View

    private lateinit var speedUpLayout: View
    private lateinit var speedDownLayout: View
    private lateinit var fastForwardLayout: View
    private lateinit var rewindLayout: View

    private lateinit var exitButton: ImageButton
    private lateinit var agendaButton: ImageButton
    private lateinit var moreMenuButton: ImageButton
    private lateinit var rotateButton: ImageButton
    private lateinit var seekGestureLayout: LinearLayout
    private lateinit var seekGestureImage: ImageView
    private lateinit var seekGestureTimeText: TextView

    // A-B repeat progress: 0 means no point is set, 1 means A is set, 2 means B is set; onClick
    // only moves it forward one step at a time, and resetRepeat returns it to 0.
    var repeatStep = 0
    lateinit var timelineSeekBar: SeekBar

    var playerListener: PlayerControlsListener? = null

    private lateinit var subtitleButton: View

    internal var pendingValue = 0
    internal var playbackRate = 1.0f

    internal var controlsVisible = false
    // Starts true while the list is hidden; the bookmark list button sets it false while the list
    // is showing, and showControls only makes controlLayout visible while it is true.
    private var bookmarkListOpen = true

    var context: Context = context
    var rootContainer: ViewGroup = rootView

    enum class PlaybackState {
        PLAYING,
        PAUSED,
        BUFFERING,
        ENDED,
        ERROR,
        LOADING
    }

    // Starts as LOADING, so showControls shows the loading bar instead of the controls until
    // setState reports another state.
    internal var state = PlaybackState.LOADING

    init {

        mHandler = Handler(Looper.getMainLooper())

        // Inflated with attachToRoot false and then added explicitly, so controlsView is the
        // inflated root itself rather than the container.
        controlsView = LayoutInflater.from(this.context).inflate(R.layout.bratetix_ui_controller, rootContainer, false)

        rootContainer.addView(controlsView)
        // Looked up in rootContainer, not controlsView, so the loading bar can sit anywhere in the
        // container's tree.
        loadingBar = rootContainer.findViewById<View>(R.id.loading_bar) as MySpinKitView

        rootLayout = controlsView.findViewById<View>(ViewIds.root_layout) as RelativeLayout
        controlLayout = controlsView.findViewById<View>(ViewIds.control_layout) as RelativeLayout

        bookmarkListLayout = controlsView.findViewById(ViewIds.bookmark_list_layout)

        currentTimeText = controlsView.findViewById<View>(ViewIds.current_time) as TextView
        totalTimeText = controlsView.findViewById<View>(ViewIds.total_time) as TextView

        titleText = controlsView.findViewById<View>(ViewIds.title) as TextView

        playbackRateText = controlsView.findViewById<View>(ViewIds.playback_rate) as TextView
        playbackRateText.setOnClickListener(this)

        playbackRateSeekBar = controlsView.findViewById<View>(ViewIds.playback_rate_seekbar) as DiscreteSeekBar

        speedControlText = controlsView.findViewById<View>(ViewIds.text_speed_control) as TextView
        fastForwardUnitText = controlsView.findViewById<View>(ViewIds.text_unit_fast_forward) as TextView
        rewindUnitText = controlsView.findViewById<View>(ViewIds.text_unit_rewind) as TextView

        volumeLayout = controlsView.findViewById<View>(ViewIds.volume_layout) as LinearLayout
        volumeText = controlsView.findViewById<View>(ViewIds.volume_string) as TextView

        brightnessLayout = controlsView.findViewById<View>(ViewIds.brightness_layout) as LinearLayout
        brightnessText = controlsView.findViewById<View>(ViewIds.brightness_string) as TextView

        bookmarkAddButton = controlsView.findViewById<View>(ViewIds.button_bookmark_add) as ImageButton
        bookmarkAddButton.setOnClickListener(this)

        bookmarkListButton = controlsView.findViewById<View>(ViewIds.button_bookmark_list) as ImageButton
        bookmarkListButton.setOnClickListener(this)

        bookmarkAddItemButton = controlsView.findViewById<View>(ViewIds.bookmark_add) as ImageButton
        bookmarkAddItemButton.setOnClickListener(this)

        bookmarkDeleteButton = controlsView.findViewById<View>(ViewIds.bookmark_delete) as ImageButton
        bookmarkDeleteButton.setOnClickListener(this)

        bookmarkCloseButton = controlsView.findViewById<View>(ViewIds.button_bookmark_close) as ImageButton
        bookmarkCloseButton.setOnClickListener(this)

        val bookmarkCountText = controlsView.findViewById<View>(ViewIds.bookmark_count) as TextView

        repeatAbLayout = controlsView.findViewById(ViewIds.layout_repeat_ab)
        repeatStartButton = controlsView.findViewById<View>(ViewIds.button_repeat_start) as MaterialButton
        repeatStartButton.setOnClickListener(this)

        repeatEndButton = controlsView.findViewById<View>(ViewIds.button_repeat_end) as MaterialButton
        repeatEndButton.setOnClickListener(this)

        playPauseLayout = controlsView.findViewById(ViewIds.flPlayPause)
        playPauseLayout.setOnClickListener(this)

        playPauseIcon = controlsView.findViewById(ViewIds.ivPlayPause)
        screenModeLayout = controlsView.findViewById(ViewIds.flScreenMode)
        screenModeButton = controlsView.findViewById(ViewIds.iBtnScreenMode)
        screenModeLayout.setOnClickListener(this)

        repeatLayout = controlsView.findViewById(ViewIds.btn_repeat)
        repeatLayout.setOnClickListener(this)

        speedUpLayout = controlsView.findViewById(ViewIds.flSpeedUp)
        speedUpLayout.setOnClickListener(this)

        speedDownLayout = controlsView.findViewById(ViewIds.flSpeedDown)
        speedDownLayout.setOnClickListener(this)

        fastForwardLayout = controlsView.findViewById(ViewIds.flFastForward)
        fastForwardLayout.setOnClickListener(this)

        rewindLayout = controlsView.findViewById(ViewIds.flRewind)
        rewindLayout.setOnClickListener(this)

        exitButton = controlsView.findViewById<View>(ViewIds.btn_exit) as ImageButton
        exitButton.setOnClickListener(this)

        agendaButton = controlsView.findViewById<View>(ViewIds.btn_agenda) as ImageButton
        agendaButton.setOnClickListener(this)

        moreMenuButton = controlsView.findViewById<View>(ViewIds.btn_more_menu) as ImageButton
        moreMenuButton.setOnClickListener(this)

        rotateButton = controlsView.findViewById<View>(ViewIds.btn_rotate) as ImageButton
        rotateButton.setOnClickListener(this)

        // The rotate icon is set once for the orientation at construction; later changes need
        // another updateRotateButton call.
        val orientation = this.context.resources.configuration.orientation
        updateRotateButton(orientation)

        seekGestureLayout = controlsView.findViewById<View>(ViewIds.seek_gesture_layout) as LinearLayout
        seekGestureImage = controlsView.findViewById<View>(ViewIds.seek_gesture_image) as ImageView
        seekGestureTimeText = controlsView.findViewById<View>(ViewIds.seek_gesture_time) as TextView


        mControlHideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.player_out)
        mControlHideAnimation.setAnimationListener(this)

        mVolumeHideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.player_out)
        mVolumeHideAnimation.setAnimationListener(this)

        mBrightnessHideAnimation = AnimationUtils.loadAnimation(this.context, R.anim.player_out)
        mBrightnessHideAnimation.setAnimationListener(this)


        // Forwards user seeks on the timeline to the listener and keeps the controls
        // visible while the thumb is being dragged.
        timelineSeekBar = controlsView.findViewById<View>(ViewIds.timeline_seek_bar) as SeekBar
        // onSeekEnd always receives 0 for its second and third arguments, and the seek bar's
        // progress, or 0 when the bar is null.
        timelineSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Cancels any pending or running hide so the controls do not fade out during a
                    // drag; onStopTrackingTouch restarts the timer.
                    cancelControlAnimation()

                    playerListener?.onSeeking(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                trackingTouch = true
                cancelControlAnimation()

                playerListener?.onSeekStart()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                trackingTouch = false
                restartAutoHide()

                playerListener?.onSeekEnd(seekBar?.progress ?: 0, 0, 0)
            }
        })

        subtitleButton = controlsView.findViewById(ViewIds.btn_subtitle)
        subtitleButton.setOnClickListener(this)

    }
    // Every item click reports the position that was tapped.
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        playerListener?.onIndexChange(position)
    }

    // Posted by restartAutoHide; the title is left alone while the bookmark list is visible, and
    // the actual hiding happens in onAnimationEnd once the fade ends.
    private val hideControlsTask = Runnable {
        if (bookmarkListLayout.visibility != View.VISIBLE) {
            titleText.startAnimation(mControlHideAnimation)
        }
        controlLayout.startAnimation(mControlHideAnimation)
    }
    private val hideVolumeTask = Runnable { volumeLayout.startAnimation(mVolumeHideAnimation) }
    private val hideBrightnessTask = Runnable { brightnessLayout.startAnimation(mBrightnessHideAnimation) }

    // Removing the posted task, detaching the animation from the layout and cancelling it together
    // stops both a timer that has not fired yet and a fade already under way.
    fun cancelControlAnimation() {
        mHandler.removeCallbacks(hideControlsTask)
        controlLayout.animation = null
        mControlHideAnimation.cancel()
    }

    fun hideControls() {

        Log.d(TAG, "Control >>> hide...")
        // The flag is cleared before cancelling the animation, so a nested call reached through
        // onAnimationEnd while cancelling finds it false and does nothing.
        if (controlsVisible) {
            controlsVisible = false

            cancelControlAnimation()
            // INVISIBLE rather than GONE keeps the layout's space, so the surrounding views do not
            // shift.
            controlLayout.visibility = View.INVISIBLE

            if (bookmarkListOpen) {
                bookmarkListLayout.visibility = View.INVISIBLE
            }

            playerListener?.onControlsHidden()
        }
    }

    fun hideVolume() {
        // Skips the work when the overlay is already gone; otherwise it drops the pending hide and
        // any running fade before hiding at once.
        if (volumeLayout.visibility != View.GONE) {
            mHandler.removeCallbacks(hideVolumeTask)
            volumeLayout.animation = null
            volumeLayout.visibility = View.GONE
        }

    }

    fun hideBrightness() {
        if (brightnessLayout.visibility != View.GONE) {
            mHandler.removeCallbacks(hideBrightnessTask)
            brightnessLayout.animation = null
            brightnessLayout.visibility = View.GONE
        }
    }

    // Mode 0 selects the aspect-fill icon, 1 the stretch icon, and any other value falls back to
    // the aspect-fit icon.
    fun updateScreenMode(mode: Int) {
        var screenMode = R.drawable.ic_player_scale_aspect_fit

        when(mode) {
            0 -> screenMode = R.drawable.ic_player_scale_aspect_fill
            1 -> screenMode = R.drawable.ic_player_scale_fill_stetch
        }
        screenModeButton!!.setImageResource(screenMode)
    }

    // Hides the A-B row, deselects both buttons, clears the B mark on the timeline and tells the
    // listener the step is back to 0.
    fun resetRepeat() {
        repeatAbLayout.visibility = View.GONE
        repeatStartButton.isSelected = false
        repeatEndButton.isSelected = false
        timelineSeekBar.secondaryProgress = 0
        repeatStep = 0

        playerListener?.onRepeatStepChanged(0)
    }

    // Volume and brightness overlays are hidden at once, and the controls are scheduled to hide
    // after 5000 ms only while PLAYING; in any other state they stay until hidden explicitly.
    fun restartAutoHide() {
        hideVolume()
        hideBrightness()
        cancelControlAnimation()

        if (state == PlaybackState.PLAYING) {
            mHandler.postDelayed(hideControlsTask, 5000)
        }
    }

    // Updates the rate label, the speed seek bar and the speed text together so they always agree.
    fun setPlaybackRate(rate: Float) {
        playbackRate = rate
        playbackRateText.text = String.format("%1.1f", rate)

        // Maps the rate onto seek bar steps: (rate - 0.5) * 10, rounded to one decimal and then
        // truncated by toInt. For example 0.5 gives 0, 1.0 gives 5, 1.2 gives 7 and 1.5 gives 10.
        val realFormat = BigDecimal((rate - 0.5) * 10).setScale(1, RoundingMode.HALF_EVEN)

        playbackRateSeekBar.progress = realFormat.toInt()

        speedControlText.text = String.format("%1.1fX", rate)
    }

    fun showControls() {
        Log.d(TAG, "Control >>> show")

        // During LOADING or BUFFERING only the spinner is shown and the play/pause button is
        // hidden; controlsVisible stays unchanged and no hide is scheduled.
        if (state == PlaybackState.LOADING || state == PlaybackState.BUFFERING) {
            loadingBar.visibility = View.VISIBLE
            playPauseLayout.visibility = View.INVISIBLE
            return
        }

        controlsVisible = true
        loadingBar.visibility = View.INVISIBLE
        playPauseLayout.visibility = View.VISIBLE
        // Every show also restarts the auto-hide countdown, so each tap on a control extends its
        // visibility.
        restartAutoHide()

        if (bookmarkListOpen) {
            controlLayout.visibility = View.VISIBLE
        }

        playerListener?.onControlsShown()
    }

    // Both times are in milliseconds; from one hour (3,600,000 ms) up the stringForTimeHMMSS
    // formatter is used, below it stringForTimeMMSS. A button is only selected here, never
    // deselected; resetRepeat clears the selection.
    fun updateRepeatTimes(aTime: Int, bTime: Int) {
        var repeatStartTimeText = if (aTime >= 3600000) Utils.stringForTimeHMMSS(aTime) else Utils.stringForTimeMMSS(aTime)
        repeatStartButton!!.text = repeatStartTimeText
        if (repeatStep == 1) repeatStartButton.isSelected = true

        var repeatEndTimeText = if (bTime >= 3600000) Utils.stringForTimeHMMSS(bTime) else Utils.stringForTimeMMSS(bTime)
        repeatEndButton!!.text = repeatEndTimeText
        if (repeatStep == 2) repeatEndButton.isSelected = true

        // Marks point B on the timeline with secondaryProgress, in the seek bar's own units, only
        // for a valid range: a=0 and b=125000 sets it to 125000, while a=90000 and b=60000 leaves
        // it as it was.
        if (bTime > 0 && aTime < bTime) {
            timelineSeekBar.secondaryProgress = bTime
        }
    }

    override fun onAnimationStart(aAnimation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }

    // Finishes each fade: a finished control fade calls hideControls, and a finished volume or
    // brightness fade sets that overlay to GONE.
    override fun onAnimationEnd(aAnimation: Animation?) {
        if (aAnimation == mControlHideAnimation) {
            hideControls()
        } else if (aAnimation === mVolumeHideAnimation) {
            volumeLayout.visibility = View.GONE
        } else if (aAnimation === mBrightnessHideAnimation) {
            brightnessLayout.visibility = View.GONE
        }
    }

    // Requires the context to be an Activity, since it is cast directly; the multi-window check
    // only runs on API 24 and up.
    fun updateRotateButton(orientation: Int) {
        val activity = context as Activity

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode) {
            rotateButton.visibility = View.GONE
        } else {
            rotateButton.visibility = View.VISIBLE
            // Orientations other than landscape and portrait leave the current icon unchanged.
            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> rotateButton.setImageResource(R.drawable.ic_player_collapse)
                Configuration.ORIENTATION_PORTRAIT -> rotateButton.setImageResource(R.drawable.ic_player_expand)
            }
        }
    }

    // Set true by the timeline listener while the user holds the thumb and false on release.
    var trackingTouch: Boolean = false

    /** The adapter of the bookmark list, once one is given to it. */
    val bookmarkAdapter: ListAdapter?
        get() = controlsView.findViewById<ListView>(ViewIds.bookmark_list).adapter

    /** The playback state, shown on the play/pause button. */
    fun setState(playbackState: PlaybackState) {
        state = playbackState
        // Any state except PLAYING shows the play icon, so BUFFERING, ENDED, ERROR and LOADING all
        // look like paused.
        playPauseIcon.setImageResource(if (playbackState == PlaybackState.PLAYING) R.drawable.ic_player_pause else R.drawable.ic_player_play)
    }

    /** Shows the brightness level (0-10) for a moment. */
    fun showBrightness(level: Int) {
        // Clears the pending hide and any fade still running, so repeated calls keep the overlay
        // visible and restart its 1000 ms timer; the hide task then fades it and onAnimationEnd
        // sets GONE.
        mHandler.removeCallbacks(hideBrightnessTask)
        brightnessLayout.animation = null
        brightnessText.text = level.toString()
        brightnessLayout.visibility = View.VISIBLE
        mHandler.postDelayed(hideBrightnessTask, 1000)
    }

    /** Shows the volume level for a moment. */
    fun showVolumes(volume: Int) {
        // Same timing as showBrightness: each call resets the 1000 ms timer, so the overlay stays
        // up while the volume keeps changing.
        mHandler.removeCallbacks(hideVolumeTask)
        volumeLayout.animation = null
        volumeText.text = volume.toString()
        volumeLayout.visibility = View.VISIBLE
        mHandler.postDelayed(hideVolumeTask, 1000)
    }

    /** The seek a horizontal drag previews: the target position and the distance (ms); hidden once done. */
    fun showSeekGesture(position: Int, delta: Int, done: Boolean) {
        if (done) {
            seekGestureLayout.visibility = View.GONE
            return
        }
        // A delta of zero counts as forward and shows the fast-forward icon.
        seekGestureImage.setImageResource(if (delta < 0) R.drawable.ic_player_rewind else R.drawable.ic_player_fast_forward)
        val time = if (position >= 3600000) Utils.stringForTimeHMMSS(position) else Utils.stringForTimeMMSS(position)
        // The delta is shown in whole seconds with a sign, using integer division that truncates
        // toward zero: 12000 ms gives "+12", -4500 ms gives "-4".
        seekGestureTimeText.text = String.format("%s (%+d)", time, delta / 1000)
        seekGestureLayout.visibility = View.VISIBLE
    }

    fun enableCaptionButton() {
        subtitleButton.isEnabled = true
        subtitleButton.alpha = 1f
    }

    // The button stays in the layout but is greyed to 40% alpha and stops taking clicks.
    fun disableCaptionButton() {
        subtitleButton.isEnabled = false
        subtitleButton.alpha = 0.4f
    }

    override fun onClick(v: View?) {
        // Runs for every click before dispatch, so any control tap also restarts the auto-hide
        // timer; during loading it only shows the spinner, and dispatch still follows.
        showControls()

        when (v) {
            playPauseLayout -> {
                // Toggling only acts from PLAYING or PAUSED; other states are only logged.
                when (state) {
                    PlaybackState.PLAYING -> playerListener?.onPause()
                    PlaybackState.PAUSED -> playerListener?.onPlay()
                    else -> Log.e(TAG, "UI state is $state value.")
                }
            }

            screenModeLayout -> {
                playerListener?.onScreenModeChange()
            }

            repeatLayout -> {
                // The first press shows the A-B row and marks the whole timeline as the range,
                // from 0 to the seek bar's max; a second press resets the repeat.
                if (repeatAbLayout.visibility == View.GONE) {
                    repeatAbLayout.visibility = View.VISIBLE

                    timelineSeekBar.secondaryProgress = timelineSeekBar.max
                    updateRepeatTimes(0, timelineSeekBar.max)
                } else {
                    resetRepeat()
                }
            }

            repeatStartButton -> {
                // A can only be set from step 0 and B only from step 1, so pressing B first or
                // pressing A twice does nothing.
                if (repeatStep == 0) {
                    repeatStep = 1

                    playerListener?.onRepeatStepChanged(1)
                }
            }

            repeatEndButton -> {
                if (repeatStep == 1) {
                    repeatStep = 2

                    playerListener?.onRepeatStepChanged(2)
                }
            }

            // The listener receives only a direction, +1 or -1; the new rate comes back through
            // setPlaybackRate.
            speedUpLayout -> playerListener?.onSpeedChange(1)

            speedDownLayout -> playerListener?.onSpeedChange(-1)

            bookmarkAddButton, bookmarkAddItemButton -> {
                playerListener?.onBookmarkAdd()
            }

            bookmarkDeleteButton -> {

            }

            bookmarkCloseButton -> {
                bookmarkListOpen = true
                bookmarkListLayout.visibility = View.GONE
                playerListener?.onBookmarkClose()
            }

            // Opening the list cancels the auto-hide so the controls stay up while browsing;
            // closing it reports onBookmarkClose, as the close button does.
            bookmarkListButton -> {
                if (bookmarkListOpen) {
                    bookmarkListOpen = false
                    cancelControlAnimation()
                    bookmarkListLayout.visibility = View.VISIBLE
                } else {
                    bookmarkListOpen = true
                    bookmarkListLayout.visibility = View.GONE
                    playerListener?.onBookmarkClose()
                }
            }


            fastForwardLayout -> {
                playerListener?.onFastForward()
            }

            rewindLayout -> {
                playerListener?.onRewind()
            }
            exitButton -> {
                playerListener?.onExit()
            }

            agendaButton -> {
                playerListener?.onAgenda()
            }

            moreMenuButton -> {
                playerListener?.onMoreMenu()
            }
            playbackRateText -> {

            }

            rotateButton -> {
                playerListener?.onRotate()
            }
            subtitleButton -> {
                playerListener?.onSubtitle()
            }
        }
    }

    companion object {
        /**
         * Log tag taken from the class's simple name.
         */
        internal val TAG = PlayerControls::class.java.simpleName

    }
}
