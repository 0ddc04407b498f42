package app.preferences

import android.content.SharedPreferences

object AppPreferences {

    val storageType = Pair("storage_type", 0)
    val playbackRate = Pair("playback_rate", 1F)
    val seekInterval = Pair("seek_interval", 10)
    val videoRender = Pair("video_render", 0)
    val videoDecoder = Pair("video_decoder", 0)
    val brightness = Pair("brightness", 255)
    val audioVolume = Pair("audio_volume", 0)
    val audioSync = Pair("audio_sync", 0F)
    val subtitleSize = Pair("subtitle_size", 20)
    val newestVersion = Pair("newest_version", 0)
    val readNoteDateStamp = Pair("read_note_date_stamp", 0L)

    lateinit var preferences: SharedPreferences

    /*** Getters ***/

    fun getAccKey(): String = preferences.getString("acc_key", "") ?: ""

    fun getBrightness(): Int = preferences.getInt(brightness.first, brightness.second)

    fun getDeviceModel(): String = preferences.getString("device_model", "") ?: ""

    fun getDomainType(): String = preferences.getString("domain_type", "") ?: ""

    fun getDownloadPath(): String = preferences.getString("download_path", "") ?: ""

    fun getEncInfo(): String = preferences.getString("enc_info", "") ?: ""

    fun getLoginCode(): String = preferences.getString("login_code", "") ?: ""

    fun getPlaybackRate(): Float = preferences.getFloat(playbackRate.first, playbackRate.second)

    fun getPlayerId(): String = preferences.getString("player_id", "") ?: ""

    fun getReadNoteDateStamp(): Long = preferences.getLong(readNoteDateStamp.first, readNoteDateStamp.second)

    fun getSeekInterval(): Int = preferences.getInt(seekInterval.first, seekInterval.second)

    fun getStorageType(): Int = preferences.getInt(storageType.first, storageType.second)

    fun getSubtitleSize(): Int = preferences.getInt(subtitleSize.first, subtitleSize.second)

    fun getUserId(): String = preferences.getString("user_id", "")
        ?.let { decryptString(it) } ?: ""

    fun getVideoDecoder(): Int = preferences.getInt(videoDecoder.first, videoDecoder.second)

    fun getVideoRender(): Int = preferences.getInt(videoRender.first, videoRender.second)

    fun isBackgroundPlay(): Boolean = preferences.getBoolean("background_play", true)

    fun isBrightnessGesture(): Boolean = preferences.getBoolean("brightness_gesture", true)

    fun isContinuousPlay(): Boolean = preferences.getBoolean("continuous_play", false)

    fun isDoubleTabGesture(): Boolean = preferences.getBoolean("double_tab_gesture", true)

    fun isFfRwGesture(): Boolean = preferences.getBoolean("ff_rw_gesture", true)

    fun isScaleGesture(): Boolean = preferences.getBoolean("scale_gesture", true)

    fun isSubtitleOn(): Boolean = preferences.getBoolean("subtitle_on", true)

    fun isVolumeGesture(): Boolean = preferences.getBoolean("volume_gesture", true)

    fun isWifiOnly(): Boolean = preferences.getBoolean("is_wifi_only", true)

    /*** Setters ***/

    fun setAccKey(value: String) = preferences.edit().putString("acc_key", value).apply()

    fun setDomainType(value: String) = preferences.edit().putString("domain_type", value).apply()

    fun setDownloadPath(value: String) = preferences.edit().putString("download_path", value).apply()

    fun setEncInfo(value: String) = preferences.edit().putString("enc_info", value).apply()

    fun setLoginCode(value: String?) = preferences.edit().putString("login_code", value).apply()

    fun setNewestVersion(value: Int) = preferences.edit().putInt(newestVersion.first, value).apply()

    fun setReadNoteDateStamp(value: Long) = preferences.edit().putLong(readNoteDateStamp.first, value).apply()

    fun setReqKey(value: String) = preferences.edit().putString("req_key", value).apply()

    fun setStorageType(value: Int) = preferences.edit().putInt(storageType.first, value).apply()

    fun setUserId(value: String?) = preferences.edit().putString("user_id", value).apply()

}
