/*
 * Handles errors reported by the media SDK: it logs both codes, hides the controls and lets a
 * listener set on the video view claim the error first. If no listener claims it and the view is
 * attached to a window, it builds a message from the codes and shows a non-cancelable dialog. The
 * unclaimed path then releases the player and sets both playback and target state to -1, whether
 * or not a dialog was shown. Later error and prepared callbacks check that state and return early.
 */
package app.player.bratetix

import android.content.res.Resources
import android.util.Log
import app.widget.MessageDialogFragment
import com.bratetix.sdk.media.MediaPlayer
import com.bratetix.sdk.media.util.ErrorCodes
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.player.BratetixPlayerActivity

class PlayerErrorListener(private val player: VideoView) : MediaPlayer.OnErrorListener
{
    override fun onError(mp: MediaPlayer, framework_err: Int, impl_err: Int): Boolean
    {
        Log.e(VideoView.TAG, "Error: framework= $framework_err, implementation= $impl_err")

        // already in the error state
        if (player.playbackState == -1)
        {
            return true
        }

        player.uiControllerOverlay?.hideControls()
        // When an external listener returns true, it takes over entirely: no dialog is shown, and
        // the player is neither released nor put into state -1.
        if (player.onErrorListener?.onError(mp, framework_err, impl_err) == true)
        {
            return true
        }

        // windowToken is null while the view is detached; in that case the dialog is skipped but
        // the cleanup below still runs.
        if (player.windowToken != null)
        {
            val resources: Resources = player.activityContext.resources
            val resultText: String?

            if (impl_err == -8056)
            {
                // Implementation code -8056 is checked before the framework code, and its format
                // string is filled with a fixed string.
                resultText = String.format(resources.getString(R.string.firewall_popup_8056), "0000-0000")
            }
            else
            {
                when (framework_err)
                {
                    -8643 -> {
                        // For -8643, the app's error table supplies a format string into which the
                        // SDK's text for the implementation code is inserted.
                        resultText = ErrorCodes.getInstance(player.activityContext)
                                .getErrorString(framework_err).format(mp.getErrorString(impl_err))
                    }

                    200 -> {
                        resultText = resources.getString(R.string.videoView_error_text_invalid_progressive_playback)
                    }

                    else -> {
                        // Other codes prefer the SDK's text and fall back to the app's table when
                        // it is null or empty; the code is always appended, so a code of -5 ends
                        // the message with a new line and "(-5)".
                        resultText = mp.getErrorString(impl_err).let {
                            if (it.isNullOrEmpty())
                            {
                                ErrorCodes.getInstance(player.activityContext).getErrorString(impl_err)
                            }
                            else
                            {
                                it
                            }
                        } + "\n($impl_err)"
                    }
                }
            }

            val dialog = MessageDialogFragment().apply {
                title = resources.getString(R.string.error_title)
                // A null message is replaced by a fixed fallback text.
                setMessage(resultText ?: "Unknown Error")
                // Pressing OK reports the error through the view's completion listener with this
                // player.
                setOkListener { player.onCompletionListener?.onCompletion(mp) }
                setCancelable(false)
            }

            // The cast fails when the context is not a BratetixPlayerActivity; that is logged and
            // the cleanup below still runs.
            try
            {
                (player.activityContext as BratetixPlayerActivity).let {
                    dialog.show(it.supportFragmentManager, "MessageDialog")
                }
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                Log.e(VideoView.TAG, Unit.toString())
            }
        }

        // The player is released and cleared before the state changes, so the -1 state never
        // refers to a live player.
        player.mediaPlayer?.release()
        player.mediaPlayer = null
        player.playbackState = -1
        player.targetState = -1

        return true
    }
}
