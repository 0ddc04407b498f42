/*
 * Runs a queue of lecture downloads one at a time, driven by messages on a main-looper Handler,
 * and records each lecture's status and progress through LectureRepository. A timer message takes
 * the next waiting lecture, marks it status 2 and posts a get-URL message, whose PlayerUrlLoader
 * starts the transfer. The storage manager's listener then reports progress, completion and
 * errors. Completion, and each error that reaches the lecture row, posts the timer message again,
 * so the loop moves on until no lecture waits and the end message stops the service. onCreate sets
 * up the listener, wake lock and network callback that onDestroy tears down.
 */
package net.sysalin.smartlearning.service

import android.app.Service
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bratetix.sdk.media.BratetixStorage
import com.bratetix.sdk.media.content.BratetixContent
import com.bratetix.sdk.media.util.ErrorCodes
import app.db.LectureRepository
import app.download.NetworkStateCallback
import app.download.NotificationHelper
import app.download.PlayerUrlLoader
import app.course2.LectureEntity
import app.player.bratetix.BratetixStorageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sysalin.smartlearning.android.SysaLinApp
import net.sysalin.smartlearning.android.R

class DownloadService : Service() {
    /**
     * Main-thread scope, so repository and notification calls in the callbacks run on the main
     * looper. SupervisorJob keeps one failed coroutine from cancelling the others, and onDestroy
     * cancels the whole scope.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val binder = LocalBinder()

    /**
     * One timestamp is shared by every content, so progress from one download can suppress an
     * update from another within the same window.
     */
    var lastProgressTime = 0L
    var wakeLock: PowerManager.WakeLock? = null
    private lateinit var downloadNotification: NotificationHelper
    lateinit var storageManager: BratetixStorageManager
    lateinit var connectivityManager: ConnectivityManager
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    val multipleStorageListener = object : BratetixStorageManager.StorageListener {
        override fun onProgress(storage: BratetixStorage, content: BratetixContent) {
            val currentTime = System.currentTimeMillis()
            // Throttles to one update per 1.5 seconds. With the last update at 10000 ms, a
            // callback at 11000 is dropped and one at 11600 is processed and becomes the new
            // reference.
            if ((currentTime - lastProgressTime) < 1500L) return
            lastProgressTime = currentTime

            scope.launch {
                // Percentage from byte counts, for example 31457280 received of 125829120 gives
                // 25.
                val progress =
                    ((content.receivingSize * 100) / content.fileSize).toInt()
                // The returned row count is 0 when no lecture row matched the media key, which the
                // branch below treats as a deleted lecture.
                val row = LectureRepository.instance.updateProgress(
                    content.mediaContentKey,
                    progress,
                    2
                )

                Log.w(
                    TAG,
                    ">>> onProgress update row=$row..mkey=${content.mediaContentKey}"
                )
                if (row > 0) {
                    val txt =
                        "$progress% download (${content.receivingSize / (1024 * 1024)} / ${content.fileSize / (1024 * 1024)} MB)"
                    downloadNotification.updateProgress(content.subCourse, txt, progress)
                } else {
                    // Goes through the media-key lookup, which schedules the next lecture only if
                    // that lookup still finds a row.
                    writeDownloadError(
                        content.mediaContentKey,
                        getString(R.string.error_already_lecture_deleted)
                    )
                    downloadNotification.tryComplete(content.mediaContentKey)
                }
            }
        }

        override fun onComplete(storage: BratetixStorage, content: BratetixContent) {
            Log.w(TAG, ">>> onComplete ")
            scope.launch {
                // Status 4 with progress 100 marks the lecture done.
                val row = LectureRepository.instance.updateProgress(
                    content.mediaContentKey,
                    100,
                    4
                )
                Log.w(
                    TAG,
                    ">>> onComplete update row=$row..mkey=${content.mediaContentKey}"
                )
                if (row > 0) {
                    val txt =
                        "100% download (${content.receivingSize / (1024 * 1024)} / ${content.fileSize / (1024 * 1024)} MB)"
                    downloadNotification.updateProgress(
                        content.subCourse, txt,
                        100
                    )
                } else {
                    writeDownloadError(
                        content.mediaContentKey,
                        getString(R.string.error_already_lecture_deleted)
                    )
                }

                // Runs whether or not the row update succeeded, so the notification for this key
                // is always offered completion.
                downloadNotification.tryComplete(content.mediaContentKey)

                // 다운로드 관련해서는 다운로드 됨의 뱃지가 있으므로 항상 체크 상태임
                val badgeIntent = Intent("badge_filter")
                badgeIntent.putExtra("show_download_badge", true)
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(badgeIntent)

                // Restarts the queue loop after 200 ms to pick up the next waiting lecture.
                handler.sendEmptyMessageDelayed(MSG_DOWNLOAD_TIMER, 200L)
            }
        }

        override fun onError(storage: BratetixStorage, content: BratetixContent, errorCode: Int) {
            scope.launch {
                // Translates the SDK error code to text, stored as "text (error=N)".
                val errString = ErrorCodes.getInstance(this@DownloadService).getErrorString(
                    errorCode
                )

                writeDownloadError(
                    content.mediaContentKey,
                    String.format("%s (error=%d)", errString, errorCode)
                )

                downloadNotification.tryComplete(content.mediaContentKey)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        Log.w(TAG, "DownloadService::onCreate()")

        // Bratetix SDK 초기화
        storageManager = SysaLinApp.instance.storageManager
        // The manager-level listener is set first, then each storage registers its own listener
        // object, which onDestroy unregisters in the same way.
        storageManager.listener = multipleStorageListener
        for (s in storageManager.storages) {
            s.storage.registerBratetixStorageListener(s.listener)
        }

        downloadNotification = NotificationHelper(this)

        val pm = getSystemService(POWER_SERVICE) as PowerManager
        // Partial wake lock with a 10-minute timeout (600000 ms), released early in onDestroy if
        // still held.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, packageName)
        wakeLock?.acquire(10*60*1000L)

        connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Above API 24 the default network is watched. Otherwise a request for cellular or Wi-Fi
        // transport is registered with the same callback type.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            connectivityManagerCallback = NetworkStateCallback(this)
            connectivityManager.registerDefaultNetworkCallback(connectivityManagerCallback)
        } else {
            val builder = NetworkRequest.Builder()
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            connectivityManagerCallback = NetworkStateCallback(this)
            connectivityManager.registerNetworkCallback(
                builder.build(),
                connectivityManagerCallback
            )
        }
    }

    override fun onDestroy() {
        Log.w(TAG, ">> onDestroy()")
        super.onDestroy()

        // Detaching listeners, cancelling the scope and clearing handler messages stop late
        // callbacks or a pending timer from restarting the loop after destruction.
        storageManager.listener = null
        for (s in storageManager.storages) {
            s.storage.unregisterBratetixStorageListener(s.listener)
        }
        scope.cancel()
        // Companion flag shared by all instances. In this class it is only ever cleared, here and
        // on the end message.
        running = false

        handler.removeCallbacksAndMessages(null)

        if (wakeLock != null && wakeLock!!.isHeld)
            wakeLock!!.release()
        wakeLock = null

        downloadNotification.destroy()
        connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.w(TAG, ">> onStartCommand()...Received start id=$startId...intent=$intent")
        // The system will not recreate the service after killing it, so the queue resumes only
        // when something starts it again.
        return START_NOT_STICKY
    }

    /**
     * Lets bound clients in the same process reach the service instance directly.
     */
    inner class LocalBinder : Binder() {
        val downloadService: DownloadService get() = this@DownloadService
    }

    public companion object {
        private val TAG = DownloadService::class.java.simpleName
        const val MSG_DOWNLOAD_GET_URL = 1
        const val MSG_DOWNLOAD_END = 2
        const val MSG_DOWNLOAD_TIMER = 3
        var running = false
    }

    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // A message with what 0 is handled the same as the timer.
                MSG_DOWNLOAD_TIMER, 0 -> {
                    scope.launch {
                        val doing = withContext(Dispatchers.IO) {
                            // The repository query runs on IO. A null result means no lecture is
                            // waiting.
                            LectureRepository.instance.getNextWaitLecture()
                        }
                        if (doing == null) {
                            // 다운로드 끝났으므로 서비스를 빠져나간다
                            sendEmptyMessageDelayed(MSG_DOWNLOAD_END, 100L)
                        } else {
                            // 노티피케이션에 다운로드 시작한다는 정보 보여준다
                            downloadNotification.startNotification(doing)
                            downloadNotification.updateProgress(
                                doing.lecNm,
                                "download ready...",
                                0
                            )
                            // The lecture is marked in progress before its URL is loaded. A failed
                            // update records an error and ends the service instead.
                            doing.dlStatus = 2
                            doing.dlProgress = 0
                            val row = LectureRepository.instance.update(doing)
                            if (row > 0) {
                                val message = obtainMessage(MSG_DOWNLOAD_GET_URL)
                                message.obj = doing
                                sendMessage(message)
                            } else {
                                writeDownloadError(
                                    doing, getString(R.string.error_can_not_start)
                                )

                                // writeDownloadError above has already posted a timer message, so
                                // both messages are queued 100 ms out.
                                sendEmptyMessageDelayed(MSG_DOWNLOAD_END, 100L)
                            }
                        }
                    }
                }
                MSG_DOWNLOAD_GET_URL -> {
                    // obj carries the lecture set by the timer branch above.
                    val length = msg.obj as LectureEntity

                    // The URL starts the download; a failure reported while loading it is written
                    // as a download error on the service scope, which also queues the next lecture.
                    val urlLoader = PlayerUrlLoader(length, this@DownloadService) { s, txt ->
                        scope.launch {
                            handleDownloadMessage(this@DownloadService, length, s, txt)
                        }
                    }
                    // Loads the URL from the handler's main thread. Any reported failure is
                    // handled inside a scope coroutine.
                    urlLoader.run()

                }
                MSG_DOWNLOAD_END -> {
                    Log.w(TAG, "recv:: MSG_DOWNLOAD_END")
                    // Ends the service once the queue is empty or a start fails; onDestroy then
                    // releases the wake lock and listeners. A bound service outlives stopSelf, so
                    // the loop is marked ended here for the next lecture to restart it.
                    running = false
                    stopSelf()
                }
            }
        }

    }

    /**
     * Every error path goes through here: the lecture is marked 5 and the next queued lecture is
     * scheduled, so one failure never stalls the queue; with complete true (downloads stopped on a
     * cellular network) it is marked 6 and the queue waits, as the service ends.
     */
    suspend fun writeDownloadError(
        lecture: LectureEntity,
        message: String,
        complete: Boolean = false
    ) {
        Log.w(TAG, ">>> writeDownloadError: $message")

        // Status 6 when complete is true, otherwise 5. The message is saved either way.
        lecture.dlStatus =
            if (complete) 6 else 5
        lecture.errMsg = message
        LectureRepository.instance.update(lecture)
        // Only the non-complete path keeps the queue moving, 100 ms later.
        if (!complete) handler.sendEmptyMessageDelayed(
            MSG_DOWNLOAD_TIMER,
            100L
        )
    }

    suspend fun writeDownloadError(
        mediaKey: String,
        message: String
    ) {
        Log.w(TAG, ">>> writeDownloadError by Listener...")

        // Resolves the listener's media key to a lecture row on the IO dispatcher.
        val lecture = withContext(Dispatchers.IO) {
            LectureRepository.instance.getLecture(
                mediaKey
            )
        }
        // If no lecture matches the key, nothing is written and no next lecture is scheduled.
        writeDownloadError(lecture ?: return@writeDownloadError, message)
    }
}
