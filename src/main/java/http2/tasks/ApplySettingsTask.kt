/*
 * One-shot OkHttp task that reports the connection's settings to its listener.
 */
package http2.tasks

import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef
import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Settings

class ApplySettingsTask(
        name: String,
        cancelable: Boolean,
        taskName: String,
        taskCancelable: Boolean,
        private val reader: Http2Connection.ReaderRunnable,
        private val settings: ObjectRef<*>,
        clearPrevious: Boolean,
        newSettings: Settings,
        delta: LongRef,
        streamsToNotify: ObjectRef<*>
) : Task(taskName, taskCancelable) {
    override fun runOnce(): Long {
        // settings.element must hold a Settings, otherwise the cast throws ClassCastException.
        reader.connection.listener.onSettings(reader.connection, settings.element as Settings)
        // Returning -1 tells the task queue not to schedule this task again.
        return -1L
    }
}
