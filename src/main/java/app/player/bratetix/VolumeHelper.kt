package app.player.bratetix

import android.content.Context
import android.media.AudioManager
import net.sysalin.smartlearning.android.SysaLinApp

/** The device's audio manager, for the player's volume. */
object AudioManagerHolder {
    /**
     * Looked up on every read, not cached.
     */
    val mAudioManager: AudioManager
        get() = SysaLinApp.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}

/** The music stream's volume, which the player's volume gesture moves. */
object VolumeHelper {
    fun getAudioManager(): AudioManager = AudioManagerHolder.mAudioManager

    /**
     * Ranges from 0 to getStreamMaxVolume(STREAM_MUSIC).
     */
    fun getCurrentVolume(): Int = getAudioManager().getStreamVolume(AudioManager.STREAM_MUSIC)
}
