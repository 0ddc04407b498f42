/*
 * A bound service that gives clients the instance itself through LocalBinder, so they can call
 * shutdown and updatePlayIcon directly. onCreate sets up the managers and a builder on the same
 * channel id as MyService. remoteViews and wakeLock are never assigned here, so updatePlayIcon
 * does nothing until remoteViews is set from outside.
 */
package net.sysalin.smartlearning.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import net.sysalin.smartlearning.android.R

class PlayerService: Service() {

    val binder = LocalBinder()

    var powerManager: PowerManager? = null
    var wakeLock: PowerManager.WakeLock? = null

    var remoteViews: RemoteViews? = null
    var builder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null

    inner class LocalBinder : Binder() {
        val service: PlayerService get() = this@PlayerService
    }

    /**
     * The held check matters because releasing a wake lock that is not held throws.
     */
    fun shutdown() {
        if (wakeLock?.isHeld == true) wakeLock?.release()
        stopForeground(true)
        stopSelf()
    }

    /**
     * A playing state shows the play-arrow icon and a paused state shows the pause icon. Either
     * way the notification is re-posted under id 210625, because changes to RemoteViews appear
     * only after notify.
     */
    fun updatePlayIcon(playing: Boolean) {
        if (playing) {
            remoteViews?.let {
                it.setImageViewResource(R.id.status_bar_play, R.drawable.ic_player_play_arrow_white_24)
                notificationManager?.notify(210625, builder?.build())
            }
        } else {
            remoteViews?.let {
                it.setImageViewResource(R.id.status_bar_play, R.drawable.ic_player_pause_white_24)
                notificationManager?.notify(210625, builder?.build())
            }
        }
    }

    /**
     * The binder hands the bound client the service itself.
     */
    override fun onBind(intent: Intent?) = binder

    override fun onCreate() {
        super.onCreate()

        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        builder = NotificationCompat.Builder(this, "sysaLin player")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return Service.START_STICKY
    }
}
