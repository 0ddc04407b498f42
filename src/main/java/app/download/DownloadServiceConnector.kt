/*
 * Binds a caller to DownloadService and keeps a reference to the service object while it is
 * connected. bindToService decides whether to start and bind the service. Android then reports the
 * connection asynchronously through serviceConnection, which sets the reference. The reference is
 * cleared on disconnect, on binder death or by unbindService. Work such as addDownloadLectures can
 * only be handed over while that reference is non-null, and the optional callback runs on both
 * connect and disconnect.
 */
package app.download

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import app.course2.CourseEntity
import app.course2.LectureEntity
import kotlinx.coroutines.launch
import net.sysalin.smartlearning.service.DownloadService

private const val TAG = "j"

class DownloadServiceConnector(
    val context: Context,
    val callback: Runnable?
) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    var service: DownloadService? = null

    /** Queues the lectures (and their course) on the bound service; false while none is bound. */
    fun addDownloadLectures(course: CourseEntity?, lectures: List<LectureEntity>): Boolean {
        val service = service ?: return false
        // Snapshot of the caller's list, so later changes to it do not affect the launched work.
        val queued = lectures.toList()
        service.scope.launch {
            service.addDownloadLecture(course, queued)
        }
        // True only means the coroutine was launched on the service scope, not that anything was
        // downloaded.
        return true
    }

    fun bindToService(forcibly: Boolean) {
        Log.e(TAG, ">> bindService().." + forcibly)

        if (service != null) {
            Log.e(TAG, "Service is already started and bound.")
            return
        }

        // Without forcibly, a service is bound only when DownloadService.running already reports
        // it as running; with forcibly it is started first via startService, so it does not depend
        // on this binding alone.
        if (forcibly.not() && DownloadService.running.not()) {
            Log.e(TAG, "Service is not started. Not binding it.")
            return
        }

        if (forcibly) {
            Log.e(TAG, "Starting the service.")
            context.startService(Intent(context,DownloadService::class.java))
        }

        Log.e(TAG, "Binding the service.")
        context.bindService(
            Intent(context, DownloadService::class.java),
            serviceConnection,
            DEFAULT_FLAGS
        )
    }

    /**
     * Clears the reference if the binder's process dies; unlike onServiceDisconnected, the
     * callback is not run here.
     */
    val deathRecipient = IBinder.DeathRecipient {
        Log.e(TAG, "Service died.")
        service = null
    }

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.e(TAG, "Connected to the service.")
            try {
                // A failure here is only logged and the connection still proceeds.
                service.linkToDeath(deathRecipient, DEFAULT_FLAGS)
            } catch (e: RemoteException) {
                Log.e(TAG, "Failed to bind a death recipient." + e)
            }
            // The cast assumes the binder is the service's in-process LocalBinder.
            this@DownloadServiceConnector.service = (service as DownloadService.LocalBinder).downloadService
            this@DownloadServiceConnector.service?.lastProgressTime = 0

            if (callback != null) {
                Log.e(TAG, "Connected the service... mCallback")
                callback.run()
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            Log.e(TAG, "Disconnected from the service.")

            // No parameter named service exists in this method, so this clears the connector's
            // property.
            service = null

            if (callback != null) {
                Log.e(TAG, "Disconnected the service... mCallback")
                callback.run()
            }
        }
    }
}


fun DownloadServiceConnector.bindExistingService() {
    bindToService(false)
}

fun DownloadServiceConnector.unbindService() {
    Log.e(TAG, "Unbinding the service.")
    try {
        // Android throws IllegalArgumentException when the connection is not registered;
        // swallowing it makes repeated or premature unbinding harmless.
        context.unbindService(serviceConnection)
    } catch (e: IllegalArgumentException) {
        // do nothing
    }
    // Cleared without running the callback.
    service = null
}
