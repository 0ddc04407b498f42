package net.sysalin.smartlearning.player

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import app.player.bratetix.BratetixPlayer
import app.player.bratetix.OrientationWatcher
import app.preferences.AppPreferences
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.android.SysaLinApp

/**
 * The lecture player's screen. It plays the intent's data (a streamed lecture's address), else the
 * downloaded lecture of extra_media_key, or the one stored at extra_path (see [Builder]); the
 * lecture extras (title, codes, teacher) come with it, and the course and lecture codes go back as
 * its result.
 */
class BratetixPlayerActivity : AppCompatActivity() {

    lateinit var player: BratetixPlayer
        private set

    /** The orientation the rotate button asked for and waits to see: 1 landscape, 3 portrait. */
    var pendingRequestCode: Int = 0
    var orientationListener: OrientationWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bratetix_player)

        val extras = intent.extras
        val uri = intent.data
        // The intent's data comes first, then extra_media_key, then the key looked up from
        // extra_path. With none of them, the player is given null.
        player = if (uri != null) {
            BratetixPlayer(this, extras, uri)
        } else {
            BratetixPlayer(this, extras, extras?.getString(EXTRA_MEDIA_KEY) ?: storedMediaKey(extras?.getString(EXTRA_PATH)))
        }

        // The result is set at once, so the caller gets the codes however the screen closes. A
        // code is null when the extras lack it.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("extra_course_code", extras?.getString("extra_course_code"))
            putExtra("extra_lecture_code", extras?.getString("extra_lecture_code"))
        })
    }

    /** The media key of the lecture downloaded at [path] in the selected storage. */
    private fun storedMediaKey(path: String?): String? {
        // No path, or no storage of the selected type, gives null.
        path ?: return null
        val storage = SysaLinApp.instance.storageManager.getStorage(AppPreferences.storageType) ?: return null
        return storage.getDownloadBratetixContent(path)?.mediaContentKey
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        player.scaleDetector?.onTouchEvent(event)
        player.gestureDetector?.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            // A horizontal drag only previews its seek; letting go seeks there.
            if (player.gestureMode == 2) player.seekBy(player.seekDelta * 1000, false)
            // The mode is reset on every release or cancel, so the next gesture starts with no
            // mode. A seekDelta of 5, for example, is passed as 5000.
            player.gestureMode = 0
        }
        // Always consumes the event, so touches never fall through to the activity's default
        // handling.
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (player.isPlaybackKey(keyCode)) {
            player.togglePlayPause()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        player.updateRightMargin(newConfig.orientation)
    }

    override fun onDestroy() {
        // Orientation callbacks stop before the player is released.
        orientationListener?.disable()
        player.releasePlayer()
        super.onDestroy()
    }

    /** Starts the player on a downloaded lecture's stored file. */
    class Builder(private val activity: Activity) {
        private val intent = Intent(activity, BratetixPlayerActivity::class.java)

        /** The stored file of the downloaded lecture. */
        fun setPath(path: String): Builder = apply { intent.putExtra(EXTRA_PATH, path) }

        /** The key the lecture's protection was stored with; it goes with the intent. */
        fun setDrmEncryptKey(key: String?): Builder = apply { intent.putExtra(EXTRA_DRM_ENCRYPT_KEY, key) }

        fun startForResult(requestCode: Int) = activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        const val EXTRA_MEDIA_KEY = "extra_media_key"
        const val EXTRA_PATH = "extra_path"
        const val EXTRA_DRM_ENCRYPT_KEY = "extra_drm_encrypt_key"
    }
}
