/*
 * One-shot task that hands pushed stream data to the connection's push observer and resets the
 * stream when the observer cancels.
 */
package http2.tasks

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okio.BufferedSource
import java.io.IOException

class CancelStreamTask(
        name: String,
        cancelable: Boolean,
        taskName: String,
        taskCancelable: Boolean,
        private val connection: Http2Connection,
        private val streamId: Int,
        private val source: BufferedSource,
        private val byteCount: Int,
        private val inFinished: Boolean
) : Task(taskName, taskCancelable) {

    override fun runOnce(): Long {
        try {
            val cancel = connection.pushObserver.onData(streamId, source, byteCount, inFinished)
            if (cancel) connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            // A cancelled or finished push stream is dropped from currentPushRequests under the
            // connection lock.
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
