/*
 * Runs when the SDK player has prepared a source. It moves the view to state 2, notifies the
 * view's own prepared listener, stores the video size passed through alignUp with 4 and applies
 * any pending seek. With a known size, the surface buffer is fixed to it, and a target state of 3
 * starts playback only if the surface size already recorded by VideoWindowCallback matches.
 * Without a known size, playback starts at once. Volume and audio delay are copied into the player
 * last.
 */
package app.player.bratetix

import android.media.AudioManager
import android.view.View
import com.bratetix.sdk.media.MediaPlayer

class PreparedListener(private val player: VideoView) : MediaPlayer.OnPreparedListener
{
    override fun onPrepared(mp: MediaPlayer)
    {
        // -1: error
        if (player.playbackState == -1)
        {
            // A prepare that completes after the error handler set state -1 is ignored.
            return
        }

        // 2: prepared
        player.playbackState = 2

        player.onPreparedListener?.onPrepared(mp)

        player.videoWidth = player.alignUp(mp.videoWidth, 4)
        player.videoHeight = player.alignUp(mp.videoHeight, 4)

        val seekToPosition: Int = player.seekPosition
        // A seek position of 0 means no seek is pending.
        if (seekToPosition != 0)
        {
            player.seekTo(seekToPosition)
        }

        if (player.videoWidth > 0 && player.videoHeight > 0)
        {
            player.surfaceView.holder.setFixedSize(player.videoWidth, player.videoHeight)

            // videoRotation and pendingState hold the surface width and height from
            // onVideoSurfaceChanged; when they differ from the video size, that callback starts
            // playback later.
            if (player.videoRotation == player.videoWidth && player.pendingState == player.videoHeight)
            {
                // 3: playing
                if (player.targetState == 3)
                {
                    player.start()
                    player.uiControllerOverlay?.showControls()
                }
                else
                {
                    // When not auto-starting, controls appear only for a paused video away from
                    // the beginning, such as a pending seek or a position above 0.
                    if (!player.isPlaying && (seekToPosition != 0 || player.currentPosition > 0))
                    {
                        player.uiControllerOverlay?.showControls()
                    }
                }
            }
        }
        else
        {
            // Without a known video size there is no surface size to wait for.
            if (player.targetState == 3)
            {
                player.start()
            }
        }

        AudioManagerHolder.mAudioManager.run {
            // The player's volume is seeded from the music stream volume.
            mp.setVolumeLevel(getStreamVolume(AudioManager.STREAM_MUSIC))
        }

        // audioSync is multiplied by 1000 and truncated to Int; for example, 0.25 becomes 250.
        mp.setAudioDelay((player.audioSync * 1000.0).toInt())

        // 300ms 후 visible을 한번 더 설정한다.
        player.postDelayed({ player.visibility = View.VISIBLE }, 300)
    }
}
