/*
 * Manages the service's single download notification under id 10000. startNotification creates the
 * builder and puts the service in the foreground. updateProgress rewrites the title, text and
 * progress, tryComplete makes the notification dismissible and leaves the foreground, and destroy
 * removes it. The builder is the shared state: before startNotification or after destroy it is
 * null, and the update calls do nothing.
 */
package app.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.course2.LectureEntity
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.service.DownloadService

class NotificationHelper(service: DownloadService) {
    val service: DownloadService = service
    val notificationManager: NotificationManager? =
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    var builder: NotificationCompat.Builder? = null
    private val notificationActionList = hashMapOf<String, NotificationCompat.Action>()
    private val lastUpdateTimestamp = hashMapOf<String, Long>()

    /**
     * On Android O and later, a high-importance channel is created under the same id the builder
     * uses; earlier versions need none.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager?.createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH))
        }
    }

    fun updateProgress(title: String, text: String, percent: Int) {
        builder?.apply {
            setContentTitle(title)
            setContentText(text)
            // Progress is determinate with a maximum of 100, so a percent of 45 shows the bar 45%
            // full.
            setProgress(100, percent, false)
            // Only the first notify alerts the user; later progress updates change the
            // notification silently.
            setOnlyAlertOnce(true)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.setSummaryText(text)
            setStyle(bigTextStyle)

            // A RuntimeException thrown by notify is caught and dropped, so a failed update does
            // not end the caller.
            try {
                notificationManager?.notify(10000, build())
            } catch (e: RuntimeException) {
                e.message
            }
        }
    }

    /** Puts up the notification of a lecture about to download and keeps the service in the foreground with it. */
    fun startNotification(lecture: LectureEntity) {
        builder = NotificationCompat.Builder(service, NOTIFICATION_CHANNEL_ID)
            .setSmallIcon(R.mipmap.ico_notification)
            .setContentTitle(lecture.lecNm)
            .setOngoing(true)
        service.startForeground(10000, builder!!.build())
    }

    /** A download ended: the service leaves the foreground and its last notification stays, dismissible. */
    fun tryComplete(mediaKey: String) {
        builder?.setOngoing(false)?.let {
            try {
                notificationManager?.notify(10000, it.build())
            } catch (e: RuntimeException) {
                e.message
            }
        }
        service.stopForeground(false)
    }

    /** The service ends: the download notification goes. */
    fun destroy() {
        service.stopForeground(true)
        builder = null
    }
}

/**
 * The builder and the created channel both use this id, so the two must match.
 */
private const val NOTIFICATION_CHANNEL_ID = "mega_gong_channel"
private const val NOTIFICATION_CHANNEL_NAME = "edu_app_download"
