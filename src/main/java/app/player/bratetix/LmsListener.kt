/*
 * Receives LMS request and response strings from the player SDK and only writes them to the info
 * log under the video view's tag.
 */
package app.player.bratetix

import android.util.Log
import com.bratetix.sdk.media.BratetixPlayerLMSListener

object LmsListener : BratetixPlayerLMSListener
{
    override fun onLMS(request: String?, response: String?)
    {
        Log.i(VideoView.TAG, String.format("onLMS request '%s' response '%s", request, response))
    }
}
