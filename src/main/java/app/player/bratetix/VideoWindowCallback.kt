/*
 * Connects the video surface's lifecycle to the SDK player. Creating the surface sets isReady.
 * When the view is idle and has a URL or media key, it also builds a fresh player wired to the
 * view's listeners, attaches the surface, moves to state 1 and starts asynchronous preparation,
 * which ends in the prepared callback. A surface change records the surface size in videoRotation
 * and pendingState and may start playback. Destroying the surface clears isReady, hides the
 * controls and detaches the display without releasing the player.
 */
package app.player.bratetix

import android.util.Log
import android.view.SurfaceHolder
import app.preferences.AppPreferences
import com.bratetix.sdk.media.MediaPlayer
import com.bratetix.sdk.media.VideoWindowListener
import net.sysalin.smartlearning.android.SysaLinApp

class VideoWindowCallback(private val player: VideoView) : VideoWindowListener
{
    // A new player is built only in state 0 with a source to play (else it waits for one); in any
    // other state the existing player just gets the new surface.
    override fun onVideoSurfaceCreated(surfaceHolder: SurfaceHolder)
    {
        Log.i(VideoView.TAG, "onVideoSurfaceCreated()")

        player.isReady = true

        // 0: idle
        if (player.playbackState == 0 && (player.playUri ?: player.mediaKey) != null)
        {
            // Any leftover player is released before the new one replaces it.
            player.mediaPlayer?.release()
            player.mediaPlayer = null

            player.playbackState = 0

            val appPrefs = AppPreferences.instance
            // The player reads from the storage type selected in the app preferences.
            val storage = SysaLinApp.instance.storageManager.getStorage(appPrefs.storageType)

            player.mediaPlayer = MediaPlayer(player.activityContext, storage, 7508).apply {
                // Listeners are registered before the display, the data source and preparation are
                // set up below.
                setOnPreparedListener(player.defaultPreparedListener)
                setOnVideoSizeChangedListener(player.videoSizeChangedListener)
                setOnCompletionListener(player.defaultCompletionListener)
                setOnErrorListener(player.defaultErrorListener)

                setOnBufferingUpdateListener(player.bufferingUpdateListener)

                setOnExternalDisplayDetectListener(player.onExternalDisplayDetectListener)

                setOnInfoListener(player.playbackListener)
                setCaptureDetectLister(player.captureDetectListener)

                setBratetixPlayerBookmarkListener(player.bratetixPlayerBookmarkListener)
                setBratetixPlayerLMSListener(player.lmsListener)

                setOnTimedTextListener(player.onTimedTextListener)
                setOnTimedTextDetectListener(player.onnTimedTextDetectListener)
            }

            player.mediaPlayer?.apply {
                // The view's own surface holder is attached here, while the else branch uses the
                // surfaceHolder argument.
                setDisplay(player.surfaceView.holder)
                setScreenOnWhilePlaying(true)
            }
            // 1: opening
            player.playbackState = 1

            // A URL takes precedence over a media key.
            val playUri = player.playUri
            if (playUri != null)
            {
                player.mediaPlayer?.setDataSourceByUrl(playUri.toString(), null)
            }
            else
            {
                player.mediaKey?.let {
                    player.mediaPlayer?.setDataSourceByKey(it, null)
                }
            }

            // Preparation is asynchronous; the state becomes 2 only when the prepared callback
            // runs.
            player.mediaPlayer?.prepareAsync()
        }
        else
        {
            player.mediaPlayer?.setDisplay(surfaceHolder)
        }
    }

    override fun onVideoSurfaceChanged(surfaceHolder: SurfaceHolder?, format: Int, width: Int, height: Int)
    {
        Log.i(VideoView.TAG, "onVideoSurfaceChanged()")
        // PreparedListener compares these values with the video size before it starts playback.
        player.videoRotation = width
        player.pendingState = height

        // 3: playing
        if (player.targetState == 3)
        {
            // This branch covers a surface that reaches the video size after preparation: a
            // 1280x720 video starts only once the surface reports 1280x720. A null player means
            // nothing is open yet.
            if (player.mediaPlayer != null && player.videoWidth == width && player.videoHeight == height)
            {
                // A pending seek is applied before start, as in PreparedListener.
                val seekToPosition: Int = player.seekPosition

                if (seekToPosition != 0)
                {
                    player.seekTo(seekToPosition)
                }

                player.start()
            }
        }
    }

    override fun onVideoSurfaceDestroyed(surfaceHolder: SurfaceHolder?)
    {
        Log.i(VideoView.TAG, "onVideoSurfaceDestroyed()")
        // Only the display is destroyed, so the existing player survives; the next created surface
        // is handed to it unless the state is back at 0.
        player.isReady = false
        player.uiControllerOverlay?.hideControls()
        player.mediaPlayer?.destroyDisplay()
    }
}
