/*
 * One-shot task that offers a pushed request's headers to the push observer and resets the stream
 * if the observer cancels it.
 */
package http2.tasks

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Connection
import java.io.IOException

class RejectHeadersTask(
        name: String,
        cancelable: Boolean,
        taskName: String,
        taskCancelable: Boolean,
        private val connection: Http2Connection,
        private val streamId: Int,
        private val headers: List<Header>
) : Task(taskName, taskCancelable) {

    override fun runOnce(): Long {
        val cancel = connection.pushObserver.onRequest(streamId, headers)
        // When the observer accepts, the stream stays in currentPushRequests.
        if (cancel) {
            try {
                // If writing the reset fails, the removal below is skipped.
                connection.writer.rstStream(streamId, ErrorCode.CANCEL)
                synchronized(connection) {
                    connection.currentPushRequests.remove(streamId)
                }
            } catch (ignored: IOException) {
            }
        }
        return -1L
    }
}
