/*
 * Holds the app's settings as typed properties over one SharedPreferences, which must be assigned
 * to `preferences` before any property is touched. Until then every access throws
 * UninitializedPropertyAccessException. Each getter reads its key with the stored type and falls
 * back to a default. Each setter writes with apply(), so later reads see the value at once while
 * the disk write finishes in the background.
 */
package app.preferences

import android.content.SharedPreferences
import android.os.Build
import com.bratetix.sdk.media.util.Utils
import net.sysalin.smartlearning.android.SysaLinApp

object AppPreferences {

    /**
     * Each pair holds a key and its default. The default's type decides which getter reads the
     * key, so a key stored with a different type makes SharedPreferences throw ClassCastException.
     */
    val DEFAULT_STORAGE_TYPE = Pair("storage_type", 0)
    val DEFAULT_PLAYBACK_RATE = Pair("playback_rate", 1F)
    val DEFAULT_SEEK_INTERVAL = Pair("seek_interval", 10)
    val DEFAULT_VIDEO_RENDER = Pair("video_render", 0)
    val DEFAULT_VIDEO_DECODER = Pair("video_decoder", 0)
    val DEFAULT_BRIGHTNESS = Pair("brightness", 255)
    val DEFAULT_AUDIO_VOLUME = Pair("audio_volume", 0)
    val DEFAULT_AUDIO_SYNC = Pair("audio_sync", 0F)
    val DEFAULT_SUBTITLE_SIZE = Pair("subtitle_size", 20)
    val DEFAULT_NEWEST_VERSION = Pair("newest_version", 0)
    val DEFAULT_READ_NOTE_DATE_STAMP = Pair("read_note_date_stamp", 0L)

    /**
     * Shared by every property and by getPreferences and setPreferences.
     */
    lateinit var preferences: SharedPreferences

    /**
     * Lets Java callers reach this object as a static field.
     */
    @JvmField
    val instance: AppPreferences = this

    /*** Getters ***/

    var accKey: String
        get() = preferences.getString("acc_key", "") ?: ""
        set(value) = preferences.edit().putString("acc_key", value).apply()

    /**
     * Read-only here; the default of 255 applies until something else stores the key.
     */
    val brightness: Int
        get() = preferences.getInt(DEFAULT_BRIGHTNESS.first, DEFAULT_BRIGHTNESS.second)

    /** The stored device model, else this device's model. */
    val deviceModel: String
        get() = preferences.getString("device_model", null) ?: Build.MODEL

    /**
     * String settings map a missing or null value to an empty string, so callers never see null.
     */
    var domainType: String
        get() = preferences.getString("domain_type", "") ?: ""
        set(value) = preferences.edit().putString("domain_type", value).apply()

    var downloadPath: String
        get() = preferences.getString("download_path", "") ?: ""
        set(value) = preferences.edit().putString("download_path", value).apply()

    var encInfo: String
        get() = preferences.getString("enc_info", "") ?: ""
        set(value) = preferences.edit().putString("enc_info", value).apply()

    /**
     * Getter and setter take the key from the same pair, so they cannot drift apart.
     */
    var newestVersion: Int
        get() = preferences.getInt(DEFAULT_NEWEST_VERSION.first, DEFAULT_NEWEST_VERSION.second)
        set(value) = preferences.edit().putInt(DEFAULT_NEWEST_VERSION.first, value).apply()

    var loginCode: String
        get() = preferences.getString("login_code", "") ?: ""
        set(value) = preferences.edit().putString("login_code", value).apply()

    /**
     * A missing key reads as normal speed, 1F.
     */
    val playbackRate: Float
        get() = preferences.getFloat(DEFAULT_PLAYBACK_RATE.first, DEFAULT_PLAYBACK_RATE.second)

    /** The stored player id, else the player SDK's id of this device (what device registration sends). */
    val playerId: String
        get() = preferences.getString("player_id", null) ?: Utils.getPlayerId(SysaLinApp.appContext)

    var reqKey: String
        get() = preferences.getString("req_key", "") ?: ""
        set(value) = preferences.edit().putString("req_key", value).apply()

    /**
     * Must be read with getLong. Reading this key through an Int getter would throw
     * ClassCastException.
     */
    var readNoteDateStamp: Long
        get() = preferences.getLong(DEFAULT_READ_NOTE_DATE_STAMP.first, DEFAULT_READ_NOTE_DATE_STAMP.second)
        set(value) = preferences.edit().putLong(DEFAULT_READ_NOTE_DATE_STAMP.first, value).apply()

    /**
     * Defaults to 10 when nothing is stored.
     */
    val seekInterval: Int
        get() = preferences.getInt(DEFAULT_SEEK_INTERVAL.first, DEFAULT_SEEK_INTERVAL.second)

    var storageType: Int
        get() = preferences.getInt(DEFAULT_STORAGE_TYPE.first, DEFAULT_STORAGE_TYPE.second)
        set(value) = preferences.edit().putInt(DEFAULT_STORAGE_TYPE.first, value).apply()

    var subtitleSize: Int
        get() = preferences.getInt(DEFAULT_SUBTITLE_SIZE.first, DEFAULT_SUBTITLE_SIZE.second)
        set(value) = preferences.edit().putInt(DEFAULT_SUBTITLE_SIZE.first, value).apply()

    /**
     * The getter passes the stored text through decryptString and turns a failed decryption into
     * "". The setter writes the value unchanged, so it must already be in the form decryptString
     * accepts.
     */
    var userId: String
        get() = preferences.getString("user_id", "")
        ?.let { decryptString(it) } ?: ""
        set(value) = preferences.edit().putString("user_id", value).apply()

    var videoDecoder: Int
        get() = preferences.getInt(DEFAULT_VIDEO_DECODER.first, DEFAULT_VIDEO_DECODER.second)
        set(value) = preferences.edit().putInt(DEFAULT_VIDEO_DECODER.first, value).apply()

    val videoRender: Int
        get() = preferences.getInt(DEFAULT_VIDEO_RENDER.first, DEFAULT_VIDEO_RENDER.second)

    /**
     * Most flags default to true. continuous_play is the one that defaults to false.
     */
    val isBackgroundPlay: Boolean
        get() = preferences.getBoolean("background_play", true)

    val isBrightnessGesture: Boolean
        get() = preferences.getBoolean("brightness_gesture", true)

    val isContinuousPlay: Boolean
        get() = preferences.getBoolean("continuous_play", false)

    val isDoubleTabGesture: Boolean
        get() = preferences.getBoolean("double_tab_gesture", true)

    val isFfRwGesture: Boolean
        get() = preferences.getBoolean("ff_rw_gesture", true)

    val isScaleGesture: Boolean
        get() = preferences.getBoolean("scale_gesture", true)

    val isSubtitleOn: Boolean
        get() = preferences.getBoolean("subtitle_on", true)

    val isVolumeGesture: Boolean
        get() = preferences.getBoolean("volume_gesture", true)

    val isWifiOnly: Boolean
        get() = preferences.getBoolean("is_wifi_only", true)


    /** A stored setting by its key, read as the type of [default]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getPreferences(key: String, default: T): T = when (default) {
        is Boolean -> preferences.getBoolean(key, default)
        is Int -> preferences.getInt(key, default)
        is Long -> preferences.getLong(key, default)
        is Float -> preferences.getFloat(key, default)
        else -> preferences.getString(key, default as String?)
    } as T

    /** Stores a setting under its key. */
    fun setPreferences(key: String, value: Any) = preferences.edit().apply {
        // The type checks run in order, and anything not matched is stored as its toString(). For
        // example, a Double 1.5 is stored as the string "1.5", and reading it back with
        // getPreferences(key, 0F) then throws ClassCastException.
        when (value) {
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            else -> putString(key, value.toString())
        }
    }.apply()
}
