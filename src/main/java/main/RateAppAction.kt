package main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import net.sysalin.smartlearning.ui.main.MainActivity

class RateAppAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // 스토어 앱의 현재 앱 상세 화면을 연다
        val intent = Intent("android.intent.action.VIEW")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.data = Uri.parse("market://details?id=" + activity.packageName)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No application on this device can show the store listing.
        }
        activity.finish()
    }
}
