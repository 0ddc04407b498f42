/*
 * Builds one Retrofit ApiService over an OkHttp client and fetches a course's player URL into a
 * LiveData of Resource. The client runs the redirect, logging and user-agent interceptors in that
 * order, and WebViewCookieJar keeps cookies in WebView's store. fetchPlayerUrl marks the shared
 * LiveData as loading, enqueues the call and posts the outcome. Status 3 is loading, 1 is success
 * with data and 2 is failure with a message.
 */
package net

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.course.PlayUrlResponse
import net.sysalin.smartlearning.net.ApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CourseRepository {

    val apiService: ApiService
    /**
     * There is one LiveData per repository: every fetch returns this same object, so overlapping
     * fetches share it and the last answer wins.
     */
    var resultLiveData: MutableLiveData<Resource<PlayUrlResponse>>
    init {
        val gsonBuilder = GsonBuilder()
        // Lenient parsing lets Gson accept slightly malformed JSON from the server.
        gsonBuilder.setLenient()
        val gson:Gson = gsonBuilder.create()
        val logging = HttpLoggingInterceptor()
        logging.level = (HttpLoggingInterceptor.Level.NONE)
        val userAgentInterceptor = UserAgentInterceptor()

        val webViewCookieJar = WebViewCookieJar()

        val httpClientBuilder = OkHttpClient.Builder()
        // Interceptors run in the order added, so the logger sees each request before the
        // User-Agent header is set.
        httpClientBuilder.addInterceptor(ServerRedirectInterceptor())
        httpClientBuilder.addInterceptor(logging)
        httpClientBuilder.addInterceptor(userAgentInterceptor)
        httpClientBuilder.cookieJar(webViewCookieJar)

        val client = httpClientBuilder.build()


        val  retrofit = Retrofit.Builder()
            .baseUrl("https://api.learning.example/app/smartlearning/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        apiService = retrofit.create(ApiService::class.java)
        resultLiveData = MutableLiveData()

    }
    fun fetchPlayerUrl(courseId : Map<String, String>): MutableLiveData<Resource<PlayUrlResponse>>
    {
        // LiveData's setValue needs the main thread, so fetchPlayerUrl must be called there; the
        // callbacks below use postValue instead.
        resultLiveData.value = Resource(3,null,null)
        apiService.getPlayerUrl(courseId).enqueue(object : Callback<PlayUrlResponse> {
            override fun onResponse(call: Call<PlayUrlResponse>, response: Response<PlayUrlResponse>) {
                  var res :PlayUrlResponse? =response.body()
                         // A null body, as from an error status, is a failure with the status's text.
                         // Posted: the callback's thread depends on the platform Retrofit finds.
                         resultLiveData.postValue(res?.run {
                            Resource(1, this,null)
                        } ?: Resource(2, null, "${response.code()} ${response.message()}"))
            }
            override fun onFailure(call: Call<PlayUrlResponse>, t: Throwable) {
                // Handles network or parse errors; the message falls back to the throwable's
                // toString.
                resultLiveData.postValue(Resource(2,null,t.message ?: t.toString(),false))
            }
        })
        return resultLiveData
    }
}
