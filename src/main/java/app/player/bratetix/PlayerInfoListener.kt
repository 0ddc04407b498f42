/*
 * Maps the SDK's buffering events onto the control overlay. Buffering start shows the buffering
 * state. Buffering end restores playing or paused from the view's playback state. The other info
 * callbacks do nothing, and onInfo returns false for every event.
 */
package app.player.bratetix

import android.util.Log
import com.bratetix.sdk.media.MediaPlayer
import com.bratetix.sdk.media.content.BandwidthItem
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.player.PlayerControls

class PlayerInfoListener(private val player: VideoView) : MediaPlayer.OnInfoListener
{
    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean
    {
        // Returning false marks every generic info event as not consumed here.
        return false
    }

    override fun onBufferingStart(mp: MediaPlayer?)
    {
        // Nothing happens when no overlay is attached.
        player.uiControllerOverlay?.run {
            Log.i(PlayerControls.TAG, "uiState = UIState.BUFFERING")
            state = PlayerControls.PlaybackState.BUFFERING
            showControls()
        }
    }

    override fun onBufferingEnd(mp: MediaPlayer?)
    {
        // 3: playing
        if (player.playbackState == 3)
        {
            player.uiControllerOverlay?.run {
                Log.i(PlayerControls.TAG, "uiState = UIState.PLAYING")
                state = PlayerControls.PlaybackState.PLAYING
                playPauseIcon.setImageResource(R.drawable.ic_player_pause)
                showControls()
            }
        }
        else
        {
            // Any state other than 3 is shown as paused with the play icon; this includes 2
            // (prepared) and -1 (error).
            player.uiControllerOverlay?.run {
                Log.i(PlayerControls.TAG, "uiState = UIState.PAUSED")
                state = PlayerControls.PlaybackState.PAUSED
                playPauseIcon.setImageResource(R.drawable.ic_player_play)
                showControls()
            }
        }
    }

    override fun onDownloadRate(mp: MediaPlayer?, rateBytesPerSecond: Int)
    {
    }

    override fun onCodecInitFail(mp: MediaPlayer?, log: String?)
    {
    }

    override fun onFrameDrop(mp: MediaPlayer?)
    {
    }

    override fun onDetectBandwidthList(mp: MediaPlayer?, bandwidthList: MutableList<BandwidthItem>?)
    {
    }

    override fun onChangedBandwidth(mp: MediaPlayer?, item: BandwidthItem?)
    {
    }
}
