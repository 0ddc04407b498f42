package app.player.bratetix

import android.content.Context
import net.sysalin.smartlearning.android.SysaLinApp

/** The application's context, for what the player starts outside its own screen. */
object Viewer {
    /**
     * Not tied to any activity, so holding it keeps no screen alive.
     */
    fun getContext(): Context = SysaLinApp.appContext
}
