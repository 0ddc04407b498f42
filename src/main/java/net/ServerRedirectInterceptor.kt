package net

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Where the system property "learning.server" names a server (e.g. http://127.0.0.1:8089), the
 * requests for the hosts the app talks to go there instead, with their paths and queries kept.
 * Without the setting every request goes to its host as written.
 */
class ServerRedirectInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The property is read on every request, so a change takes effect on the next one. An
        // empty value counts as unset. A value that is not an http or https URL makes toHttpUrl
        // throw.
        val server = System.getProperty(SETTING)?.takeIf { it.isNotEmpty() }?.toHttpUrl()
        if (server == null || request.url.host !in HOSTS) return chain.proceed(request)
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val SETTING = "learning.server"
        /**
         * Hosts must match exactly. A subdomain not listed here goes to its own host.
         */
        val HOSTS = setOf("api.studyhub.example", "api.learning.example", "api.vendor.example", "kapi.kakao.com", "openapi.naver.com")
    }
}
