/*
 * Koin definition producing the Retrofit NaverApi client; it matches KakaoApiDefinition except for
 * the base URL, sharing one OkHttpClient and using lenient Gson with RxJava 2 adapters.
 */
package app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import net.sysalin.smartlearning.sns.data.api.NaverApi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object NaverApiDefinition : Function2<Scope, ParametersHolder, NaverApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NaverApi {
        fun Scope.provideNaverApi(): NaverApi {
            val httpClient = get<OkHttpClient>()
            // setLenient below lets Gson accept JSON that strict parsing would reject, such as
            // unquoted names or single-quoted strings.
            val gsonBuilder = GsonBuilder()
            // Gson 빌더 옵션 활성화
            gsonBuilder.setLenient()
            val gson: Gson = gsonBuilder.create()
            // The base URL keeps its trailing slash, which Retrofit demands.
            return Retrofit.Builder().client(httpClient).baseUrl("https://openapi.naver.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(NaverApi::class.java)
        }
        return p1.provideNaverApi()
    }
}
