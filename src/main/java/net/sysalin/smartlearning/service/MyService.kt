/*
 * A foreground service that keeps playback alive in the background: each start command takes a
 * fresh partial wake lock and posts an ongoing notification. The notification's custom view has
 * play-toggle and exit buttons, each firing a broadcast with its own action string, and tapping
 * the notification body reopens the player activity. onCreate fetches the notification and power
 * managers that onStartCommand uses, so the start command depends on onCreate having run first.
 * onDestroy releases any held wake lock and removes the notification.
 */
package net.sysalin.smartlearning.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.player.BratetixPlayerActivity

class MyService: Service() {

    private lateinit var notificationManager: NotificationManager
    private var powerManager: PowerManager? = null
    private var wakeLock: PowerManager.WakeLock? = null

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onBind(intent: Intent?): IBinder? { // 바인딩 서비스 구현 안함
        return null
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    override fun onDestroy() {
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
        wakeLock = null
        stopForeground(true)
        stopSelf()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Releasing the lock left by an earlier start command before making a new one stops
        // repeated starts from piling up held locks.
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }

        wakeLock = powerManager?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "GongLearning:BratetixPlayer") as PowerManager.WakeLock
        // Acquired without a timeout, this lock is released by the next start command or by
        // onDestroy.
        wakeLock?.acquire()

        val notificationIntent = Intent(this, BratetixPlayerActivity::class.java)
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Request codes 1, 2 and 3 keep the three pending intents apart. FLAG_UPDATE_CURRENT
        // reuses an existing matching intent with the new extras.
        val pendingIntent =
            PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // 종료
        val exitIntent = Intent("net.sysalin.smartlearning.exit")
        // FLAG_CANCEL_CURRENT cancels the earlier pending intent with this request code, so a
        // button in an older notification stops firing.
        val exitPendingIntent =
            PendingIntent.getBroadcast(this, 2, exitIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        // 재생 일시정지토글
        val toggleIntent = Intent("net.sysalin.smartlearning.toggle_play")
        val togglePendingIntent =
            PendingIntent.getBroadcast(this, 3, toggleIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        val remoteViews: RemoteViews = RemoteViews(packageName, R.layout.player_remote_view)
        remoteViews.setOnClickPendingIntent(R.id.status_bar_play, togglePendingIntent) // 재생 일시정지토글
        remoteViews.setOnClickPendingIntent(R.id.status_bar_close, exitPendingIntent) // 종료

        val builder = NotificationCompat.Builder(this, "sysaLin player")
            .setTicker("백그라운드 모드로 재생합니다")
            .setSmallIcon(R.mipmap.ico_notification)
            .setContent(remoteViews)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)

        val notification = builder.build()

        // Notification channels exist only from Android O on. The id here must match the one given
        // to the builder, or the notification has no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "sysaLin player",
                "SysaLin SmartLearning",
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Id 10 identifies this notification, which is the one stopForeground(true) in onDestroy
        // removes.
        startForeground(10, notification)

        // START_STICKY lets the system recreate the service after killing it. The intent is not
        // read here, so a null redelivery is harmless.
        return Service.START_STICKY
    }
}
