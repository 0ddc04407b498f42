package net.sysalin.smartlearning.ui.intro

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

class OpenMarketAction(private val activity: IntroActivity) : () -> Unit {

    override fun invoke() {
        Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // Opens this app's own store listing, looked up by package name.
            data = Uri.parse("market://details?id=${activity.packageName}")
            try {
                activity.startActivity(this)
            } catch (e: ActivityNotFoundException) {
                // No application on this device can show the store listing.
            }
        }
    }
}
