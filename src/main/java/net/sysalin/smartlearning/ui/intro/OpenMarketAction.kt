package net.sysalin.smartlearning.ui.intro

import android.content.Intent
import android.net.Uri

class OpenMarketAction(private val activity: IntroActivity) : () -> Unit {

    override fun invoke() {
        Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // Opens this app's own store listing, looked up by package name.
            data = Uri.parse("market://details?id=${activity.packageName}")
            activity.startActivity(this)
        }
    }
}
