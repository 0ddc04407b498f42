/*
 * One-shot task that makes the connection write an outgoing ping, not a reply, with the fixed
 * values 2 and 0.
 */
package http2.tasks

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Connection

class PingTask(
        name: String,
        cancelable: Boolean,
        taskName: String,
        taskCancelable: Boolean,
        private val connection: Http2Connection
) : Task(taskName, taskCancelable) {

    override fun runOnce(): Long {
        connection.writePing(false, 2, 0)
        return -1L
    }
}
