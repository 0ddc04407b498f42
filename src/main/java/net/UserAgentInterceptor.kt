/*
 * Rebuilds each request with its User-Agent header replaced by one listing the OS API level, app
 * version, stored player id and device model, then passes the request on.
 */
package net

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response
import app.preferences.AppPreferences

class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var originalRequest = chain.request()
        val requestWithUserAgent =originalRequest.newBuilder()
        requestWithUserAgent.header("User-Agent", "app_key=YOUR_APP_KEY / os_nm=Android / os_ver=${Build.VERSION.SDK_INT} / app_ver=1.1.2 / playerid=${AppPreferences.instance.playerId} / model_nm=${Build.MODEL}")
        return chain.proceed(requestWithUserAgent.build())
    }
}
