/*
 * One-shot task that passes pushed response headers to the push observer, resetting the stream
 * with CANCEL when the observer declines it.
 */
package http2.tasks

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.ErrorCode
import java.io.IOException

class HeadersTask(
        name: String,
        cancelable: Boolean,
        taskName: String,
        taskCancelable: Boolean,
        private val connection: Http2Connection,
        private val streamId: Int,
        private val requestHeaders: List<Header>,
        private val inFinished: Boolean
) : Task(taskName, taskCancelable) {

    override fun runOnce(): Long {
        // The observer runs outside the try, so its exceptions escape the task.
        val cancel = connection.pushObserver.onHeaders(streamId, requestHeaders, inFinished)
        try {
            if (cancel) connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            // The stream stays tracked until it is cancelled or its headers end the stream.
            if (cancel || inFinished) {
                synchronized(connection) {
                    connection.currentPushRequests.remove(streamId)
                }
            }
        } catch (ignored: IOException) {
        }
        return -1L
    }
}
