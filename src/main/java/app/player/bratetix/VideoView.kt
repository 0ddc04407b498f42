/*
 * Hosts a SurfaceView inside a RelativeLayout and drives a Bratetix MediaPlayer built on that
 * surface, sizing the surface to the video by one of several screen modes. The SDK reports back
 * through the listener objects held here. Size changes trigger layoutVideo. Completion and errors
 * set playbackState and targetState before the caller's optional listeners run. Commands such as
 * seekTo and start check isPlayable, which reads playbackState, so calls made before preparation
 * are either remembered (the seek position and the wish to play) or dropped (volume and rate).
 */
package app.player.bratetix

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import app.util.NavigationBarUtil
import com.bratetix.sdk.media.CaptureDetectLister
import com.bratetix.sdk.media.BratetixPlayerBookmarkListener
import com.bratetix.sdk.media.BratetixPlayerLMSListener
import com.bratetix.sdk.media.MediaPlayer
import com.bratetix.sdk.media.VideoWindow
import com.bratetix.sdk.media.VideoWindowImpl
import com.bratetix.sdk.media.VideoWindowListener
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.player.PlayerControls

@SuppressLint("ViewConstructor")
class VideoView(context: Context) : RelativeLayout(context, null, 0) {

    /**
     * 공개 프로퍼티
     */
    var mediaKey: String? = null
        set(value) {
            field = value
            // A new key discards any seek kept for the previous media, then asks for a fresh
            // layout and redraw.
            seekPosition = 0
            requestLayout()
            invalidate()
        }

    var playUri: Uri? = null
        set(value) {
            field = value
            // Same reset as mediaKey, so a seek requested for the old address is not applied to
            // the new one.
            seekPosition = 0
            // A surface that waited for its address opens it now.
            if (isReady && mediaPlayer == null) videoWindowListener.onVideoSurfaceCreated(surfaceView.holder)
            requestLayout()
            invalidate()
        }

    /**
     * Null until the surface callback creates it; while null, every getter below reports zero or
     * false.
     */
    var mediaPlayer: MediaPlayer? = null
    var onExternalDisplayDetectListener: MediaPlayer.OnExternalDisplayDetectListener? = null
    var uiControllerOverlay: PlayerControls? = null

    var onErrorListener: MediaPlayer.OnErrorListener? = null
    var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    var onPreparedListener: MediaPlayer.OnPreparedListener? = null
    var bratetixPlayerBookmarkListener: BratetixPlayerBookmarkListener? = null
    var onTimedTextListener: MediaPlayer.OnTimedTextListener? = null
    var onnTimedTextDetectListener: MediaPlayer.OnTimedTextDetectListener? = null

    internal lateinit var activityContext: Context
    var screenSizeMode: Int = 0

    // -1: error, 0: idle, 1: preparing, 2: prepared, 3: playing, 5: completed
    internal var playbackState = 0
    /**
     * The state the caller asked for, kept apart from playbackState so a start() before
     * preparation is remembered; completion and errors overwrite it too.
     */
    internal var targetState = 0
    internal var pendingState = 0
    internal var videoWidth: Int = 0
    internal var videoHeight: Int = 0
    var audioSync: Float = 0.toFloat()
    internal var videoRotation = 0
    /**
     * Milliseconds to seek to once playable; 0 doubles as "none pending", so a request to seek to
     * 0 before preparation looks the same as no request.
     */
    internal var seekPosition = 0
    /**
     * Extra scale used only in mode 4, where the surface is drawn at (1 + zoomFactor) times the
     * last fitted rect; every other mode resets it to 1.
     */
    internal var zoomFactor: Float = 1.0f
    // 4: free zoom by pinch
    var zoomMode = 0
    internal lateinit var videoWindowImpl: VideoWindowImpl
    internal lateinit var surfaceView: SurfaceView
    /**
     * windowRect is the area the video may use, set in onLayout. videoRect is the last centered
     * rect from a non-zoom mode and is the base that mode 4 scales. layoutRect is that unscaled
     * rect centered in the window.
     */
    internal var windowRect: Rect = Rect()
    internal var videoRect: Rect = Rect()
    internal var layoutRect: Rect = Rect()
    internal var isReady = false

    /**
     * Marks the player as prepared before the caller's listener runs, then sizes the surface,
     * applies a pending seek, starts when asked to and shows the view.
     */
    internal var defaultPreparedListener: MediaPlayer.OnPreparedListener = PreparedListener(this)

    internal val videoSizeChangedListener = object : MediaPlayer.OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(
            p0: MediaPlayer,
            p1: Int,
            p2: Int
        ) {
            Log.d(TAG, "MediaPlayer.OnVideoSizeChangedListener -> L: onVideoSizeChanged: $p1, $p2")
            videoWidth = p1
            videoHeight = p2
            // Both sides must be non-zero before layout, since the aspect math divides by them;
            // layoutVideo repeats the check for calls from onLayout.
            if (videoWidth != 0 && videoHeight != 0)
                layoutVideo(screenSizeMode)
        }
    }

    internal val defaultCompletionListener = object : MediaPlayer.OnCompletionListener {
        override fun onCompletion(p0: MediaPlayer) {
            Log.d(TAG, "MediaPlayer.OnCompletionListener -> L: onCompletion")
            // Both states move to 5 before the caller's listener runs, so isPlayable stays true
            // there and currentPosition and duration still read the player.
            playbackState = 5
            targetState = 5
            onCompletionListener?.onCompletion(p0)
        }
    }

    internal val defaultErrorListener = object : MediaPlayer.OnErrorListener {
        override fun onError(p0: MediaPlayer, p1: Int, p2: Int): Boolean {
            Log.d(TAG, "MediaPlayer.OnErrorListener -> L: onError p1=$p1, p2=$p2")
            // Both states become -1, which makes isPlayable false, so later seekTo calls are
            // stored and volume and rate calls ignored. The method returns true whatever the
            // caller's listener returns, since that result is discarded.
            playbackState = -1
            targetState = -1
            onErrorListener?.onError(p0, p1, p2)
            return true
        }
    }

    internal var bufferingUpdateListener: MediaPlayer.OnBufferingUpdateListener =
        MediaPlayer.OnBufferingUpdateListener { _, percent ->
            Log.d(TAG, "MediaPlayer.OnBufferingUpdateListener -> L: percent = $percent")
        }

    internal var playbackListener: MediaPlayer.OnInfoListener = PlayerInfoListener(this)

    internal val lmsListener = object : BratetixPlayerLMSListener {
        override fun onLMS(userId: String?, contents: String?) {
            Log.d(TAG, "BratetixPlayerLMSListener->onLMSSend contents=$contents")
        }
    }

    internal val captureDetectListener = object : CaptureDetectLister {
        override fun onCaptureDetected(appName: String?, packageName: String?) {
            Log.d(TAG, "CaptureDetectLister->onCaptureDetect")
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an Activity;
            // CLEAR_TOP reuses a ScreenCaptureActivity already in the task instead of stacking
            // another.
            Viewer.getContext().startActivity(
                Intent(
                    activityContext,
                    ScreenCaptureActivity::class.java
                ).setFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                ).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            )
        }

        fun onCaptureProc(p0: VideoWindow?, p1: Int) {}

    }

    // Builds the SDK player on the surface once it exists, and follows the surface's changes.
    private val videoWindowListener: VideoWindowListener = VideoWindowCallback(this)

    init {
        Log.d(TAG, "VideoView()")

        activityContext = context

        // Hidden until the player is prepared.
        visibility = View.INVISIBLE
        initWithSurfaceView()

        // Takes focus so key events reach this view.
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    private fun initWithSurfaceView() {
        Log.d(TAG, "VideoView::initWithSurfaceView()")
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )

        // The surface starts at match_parent, but layoutVideo later places it by hand with
        // explicit bounds.
        surfaceView = SurfaceView(activityContext)
        addView(surfaceView, params)
        videoWindowImpl = VideoWindowImpl(surfaceView)
        videoWindowImpl.setListener(videoWindowListener)
        videoWindowImpl.init()
    }

    @Override
    override fun onLayout(
        changed: Boolean, l: Int, t: Int, r: Int,
        b: Int
    ) {
        super.onLayout(changed, l, t, r, b)

        val orientation = context.resources.configuration.orientation
        // On a phone in landscape with neither a permanent menu key nor a back key, the navigation
        // bar size is trimmed from the right edge; tablets and portrait keep the full width.
        // Example: r = 2400 and a bar of 132 give a windowRect right of 2268, and layoutVideo
        // centers within that.
        val extraWidth =
            if (orientation != Configuration.ORIENTATION_LANDSCAPE || context.resources.getBoolean(R.bool.is_tablet)) {
                0
            } else {
                val hasMenuKey =
                    ViewConfiguration.get(context).hasPermanentMenuKey()
                val hasBackKey =
                    KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)
                if (!hasMenuKey && !hasBackKey) {
                    NavigationBarUtil.getNavigationBarSize(context)
                } else {
                    0
                }
            }
        windowRect.set(l, t, r - extraWidth, b)

        // Re-fits on every layout pass, so rotation or resizing moves the surface too.
        layoutVideo(screenSizeMode)
    }

    /**
     * Derives the surface size from the video's aspect and the chosen mode, then centers it in
     * windowRect, in this view's own coordinates.
     */
    internal fun layoutVideo(newScreenRatio: Int) {
        if (videoWidth == 0 || videoHeight == 0) {
            return
        }

        screenSizeMode = newScreenRatio

        val windowLeft = windowRect.left
        val windowTop = windowRect.top
        val windowRight = windowRect.right
        val windowBottom = windowRect.bottom

        var windowWidth = windowRect.width()
        var windowHeight = windowRect.height()
        // 1: fill the window, 0: fit inside the window, 3: original size, 4: zoom
        if (screenSizeMode == 1) {
            if (videoWidth * windowHeight > windowWidth * videoHeight) {
                windowWidth = windowHeight * videoWidth / videoHeight
            } else if (videoWidth * windowHeight < windowWidth * videoHeight) {
                windowHeight = windowWidth * videoHeight / videoWidth
            }
        } else if (screenSizeMode == 0) {
            // Fit shrinks the side that is too long. With the same window and video, the height
            // becomes 1080*720/1280 = 607 and top = (1920-607)/2 = 656, leaving bars above and
            // below.
            if (videoWidth * windowHeight > windowWidth * videoHeight) {
                windowHeight = windowWidth * videoHeight / videoWidth
            } else if (videoWidth * windowHeight < windowWidth * videoHeight) {
                windowWidth = windowHeight * videoWidth / videoHeight
            }
        } else if (screenSizeMode == 3) {
            // Original pixel size, centered, so it is cropped or padded by the window. A mode
            // value not handled above keeps the full window size and stretches the video to it.
            windowWidth = videoWidth
            windowHeight = videoHeight
        }

        // Integer halving truncates toward zero, so an odd leftover puts the extra pixel on the
        // right or bottom side, whether the surface is smaller or larger than the window.
        if (screenSizeMode != 4) {
            zoomFactor = 1f
            val left = (windowRight - windowLeft - windowWidth) / 2
            val right = left + windowWidth
            val top = (windowBottom - windowTop - windowHeight) / 2
            val bottom = top + windowHeight
            // videoRect and layoutRect are updated only here, outside zoom, so zoom always scales
            // from the last fitted rect instead of compounding.
            videoRect.set(left, top, right, bottom)
            layoutRect.set(videoRect)
            surfaceView.layout(left, top, right, bottom)
        } else {
            // The scale is 1 plus the stored zoomFactor. Example: videoRect 1080x607 in a
            // 1080x1920 window with zoomFactor 0.5 gives 1620x910 at left -270, top 505.
            // layoutRect keeps the 1080x607 rect at left 0, top 656.
            val zoomFactor = (1f + zoomFactor) * 1.0f
            val oldWindowWidth = videoRect.width()
            val oldWindowHeight = videoRect.height()
            val newWidth = (oldWindowWidth * zoomFactor).toInt()
            val newHeight = (oldWindowHeight * zoomFactor).toInt()
            val left = (windowWidth - oldWindowWidth) / 2
            val top = (windowHeight - oldWindowHeight) / 2
            layoutRect.set(left, top, oldWindowWidth + left, oldWindowHeight + top)
            val surfaceViewLeft = (windowWidth - newWidth) / 2
            val surfaceViewRight = (windowWidth - newWidth) / 2 + newWidth
            val surfaceViewTop = (windowHeight - newHeight) / 2
            val surfaceViewBottom = (windowHeight - newHeight) / 2 + newHeight
            surfaceView.layout(
                surfaceViewLeft,
                surfaceViewTop,
                surfaceViewRight,
                surfaceViewBottom
            )
        }
    }

    /**
     * Rounds n up to the next multiple of align, which must be a power of two for the mask to
     * work. The infix and binds looser than + and -, so this is (n + align - 1) masked. Example: n
     * = 1000, align = 16 gives 1015 and ~15 = 1008.
     */
    internal fun alignUp(n: Int, align: Int): Int {
        return n + align - 1 and (align - 1).inv()
    }

    /**
     * True only with a player in state 2, 3 or 5, or another value outside -1, 0 and 1.
     */
    val isPlayable: Boolean get() {
        return mediaPlayer != null &&
                playbackState != -1 &&
                playbackState != 0 &&
                playbackState != 1
    }

    val isPlaying: Boolean get() {
        return if (mediaPlayer != null) {
            // Needs both the SDK's own flag and a playable state, so a player that reports playing
            // after an error still reads false.
            mediaPlayer?.isPlaying == true && isPlayable
        } else {
            false
        }
    }

    /**
     * When not playable, the target is kept in seekPosition for the prepared listener; a seek that
     * reaches the player clears it.
     */
    fun seekTo(msec: Int) {
        if (isPlayable) {
            mediaPlayer?.seekTo(msec)
            seekPosition = 0
        } else {
            seekPosition = msec
        }
    }

    /**
     * targetState is set even when the player is not ready, so playback can begin after
     * preparation; playbackState moves to 3 only when start() actually reached the player.
     */
    fun start() {
        if (isPlayable) {
            mediaPlayer?.start()
            playbackState = 3
        }
        targetState = 3
    }

    val currentPosition: Int get() {
        return if (isPlayable) {
            mediaPlayer?.currentPosition ?: 0
        } else {
            0
        }
    }

    val duration: Int get() {
        return if (isPlayable) {
            mediaPlayer?.duration ?: 0
        } else {
            0
        }
    }

    /**
     * Unlike the other getters, this skips the playable check and reads the player in any state.
     */
    fun getPlayAtInMills(): Int {
        return mediaPlayer?.playAt ?: 0
    }

    /**
     * Reports 0 without a player even if a size was stored earlier; getVideoWidth follows the same
     * rule.
     */
    fun getVideoHeight(): Int {
        if (mediaPlayer != null) {
            return videoHeight
        }
        return 0
    }

    fun getVideoWidth(): Int {
        if (mediaPlayer != null) {
            return videoWidth
        }
        return 0
    }

    fun setVolumeLevel(volume: Int) {
        // Volume and rate requests made before preparation are dropped, not kept like seekTo and
        // start.
        if (isPlayable) {
            mediaPlayer?.setVolumeLevel(volume)
        }
    }

    fun setupPlaybackRate(rate: Float) {
        if (isPlayable) {
            mediaPlayer?.setPlayingRate(rate)
        }
    }

    companion object {
        val TAG = VideoView::class.java.simpleName
        val EMPTY = null
    }
}
