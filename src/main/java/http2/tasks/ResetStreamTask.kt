/*
 * One-shot task that tells the push observer a pushed stream was reset and stops tracking it.
 */
package http2.tasks

import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection

class ResetStreamTask(
        name: String,
        cancelable: Boolean,
        taskName: String,
        taskCancelable: Boolean,
        private val connection: Http2Connection,
        private val streamId: Int,
        private val errorCode: ErrorCode
) : Task(taskName, taskCancelable) {

    override fun runOnce(): Long {
        connection.pushObserver.onReset(streamId, errorCode)
        // Locks the connection because the other push tasks also remove entries from
        // currentPushRequests.
        synchronized(connection) {
            connection.currentPushRequests.remove(streamId)
        }
        return -1L
    }
}
