package net.sysalin.smartlearning.ui.settings

/**
 * Accepts any Throwable, or none, and does nothing with it.
 */
object IgnoreErrorCallback : (Throwable?) -> Unit {

    // logout failures are ignored
    override fun invoke(e: Throwable?) {
    }
}
