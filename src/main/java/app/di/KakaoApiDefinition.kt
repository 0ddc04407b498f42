/*
 * Koin definition that builds the Retrofit KakaoApi client over the scope's OkHttpClient, with
 * lenient Gson for JSON and RxJava 2 call adapters for the returned types.
 */
package app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import net.sysalin.smartlearning.sns.data.api.KakaoApi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object KakaoApiDefinition : Function2<Scope, ParametersHolder, KakaoApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): KakaoApi {
        fun Scope.provideKakaoApi(): KakaoApi {
            // Reusing the scoped OkHttpClient gives these requests the ServerRedirectInterceptor
            // added in HttpClientDefinition.
            val httpClient = get<OkHttpClient>()
            val gsonBuilder = GsonBuilder()
            // Gson 빌더 옵션 활성화
            gsonBuilder.setLenient()
            val gson: Gson = gsonBuilder.create()
            // Retrofit requires the base URL to end with a slash; the endpoint paths declared in
            // KakaoApi resolve against it.
            return Retrofit.Builder().client(httpClient).baseUrl("https://kapi.kakao.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(KakaoApi::class.java)
        }
        return p1.provideKakaoApi()
    }
}
