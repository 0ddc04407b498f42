/*
 * Stores each response cookie in CookieManager under the request URL. For each request, it parses
 * CookieManager's cookie string for that URL back into Cookie objects.
 */
package net

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * a cookie jar that use WebView's cookie store so that session shared between WebView and OkHttp.
 */

class WebViewCookieJar : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val manager = CookieManager.getInstance()
        for (cookie in cookies) {
            manager.setCookie(url.toString(), cookie.toString())
        }
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val manager = CookieManager.getInstance()
        val cookies: MutableList<Cookie> = mutableListOf()
        if (manager.getCookie(url.toString()) != null) {
            val cookieHeader: String = manager.getCookie(url.toString())
            // CookieManager returns pairs like "a=1; b=2"; splitting on semicolons and commas and
            // then trimming gives "a=1" and "b=2", and any piece Cookie.parse rejects is skipped.
            val split: List<String> = cookieHeader.split(Regex("[,;]"))
            for (s in split) {
                val cookie: Cookie? = Cookie.parse(url, s.trim())
                if (cookie != null) {
                    cookies.add(cookie)
                }
            }
        }
        return cookies
    }
}
