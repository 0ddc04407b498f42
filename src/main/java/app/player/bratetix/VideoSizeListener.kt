/*
 * When the SDK reports a new video size, stores the size through alignUp and, only if both
 * dimensions are positive, resizes the surface buffer and requests a relayout.
 */
package app.player.bratetix

import android.util.Log
import com.bratetix.sdk.media.MediaPlayer

class VideoSizeListener(private val player: VideoView) : MediaPlayer.OnVideoSizeChangedListener
{
    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int)
    {
        // The size is read from the player; the width and height arguments are only logged.
        player.videoWidth = player.alignUp(mp.videoWidth, 4)
        player.videoHeight = player.alignUp(mp.videoHeight, 4)
        Log.d(VideoView.TAG, "onVideoSizeChanged ($width x $height) dimension(${player.videoWidth} x ${player.videoHeight})")

        if (!(player.videoWidth > 0 && player.videoHeight > 0)) return

        player.surfaceView.holder.setFixedSize(player.videoWidth, player.videoHeight)
        player.requestLayout()
    }
}
