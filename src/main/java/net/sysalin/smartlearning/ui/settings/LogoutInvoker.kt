package net.sysalin.smartlearning.ui.settings

import api.Api

/**
 * Requests a server-side logout without reporting its result.
 */
object LogoutInvoker : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // Errors go to IgnoreErrorCallback, so a failed logout has no visible effect.
        Api.instance.logout(IgnoreErrorCallback)
    }
}
