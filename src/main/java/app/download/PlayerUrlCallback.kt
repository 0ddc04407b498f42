/*
 * Turns the result of the player URL request into a call of the loader's callback, passing a URL
 * and a message.
 */
package app.download

import app.course.PlayUrlResponse
import net.sysalin.smartlearning.android.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlayerUrlCallback(val downloader: PlayerUrlLoader) :
    Callback<PlayUrlResponse> {
    override fun onFailure(call: Call<PlayUrlResponse>, t: Throwable) {
        downloader.callback(null, downloader.context.getString(R.string.error_url_fail))
    }

    override fun onResponse(
        call: Call<PlayUrlResponse>,
        response: Response<PlayUrlResponse>
    ) {
        // A response with no body (a reply outside 2xx) counts as a failed fetch.
        response.body()?.also {
            // Result code "0000" yields the path with "&download" appended; any other code yields
            // an empty path along with the server's message.
            downloader.callback(if (it.getResultCode() == "0000") it.getPath() + "&download" else "", it.getMsg())
        } ?: downloader.callback(null, downloader.context.getString(R.string.error_url_fail))
    }
}
