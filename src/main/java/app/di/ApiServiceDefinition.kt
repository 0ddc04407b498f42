package app.di

import com.google.gson.GsonBuilder
import net.ServerRedirectInterceptor
import net.UserAgentInterceptor
import net.WebViewCookieJar
import net.sysalin.smartlearning.net.ApiService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The learning server's API. Its endpoints are absolute URLs, so the base URL only completes the
 * builder; requests carry the app's User-Agent and share WebView's cookies.
 */
object ApiServiceDefinition : Function2<Scope, ParametersHolder, ApiService> {
    /**
     * Koin calls this to build the single ApiService. Both parameters go unused, so every call
     * builds a new OkHttp client and Retrofit instance.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ApiService {
        // OkHttp runs application interceptors in the order they are added, so the redirect
        // interceptor sees each request before the User-Agent one.
        val client = OkHttpClient.Builder()
            .addInterceptor(ServerRedirectInterceptor())
            .addInterceptor(UserAgentInterceptor())
            .cookieJar(WebViewCookieJar())
            .build()
        // Retrofit rejects a base URL that does not end in a slash. Lenient Gson also accepts JSON
        // that strict parsing refuses.
        return Retrofit.Builder().client(client).baseUrl("https://api.studyhub.example/app/smartlearning/")
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(ApiService::class.java)
    }
}
