/*
 * Fetches a download URL for one lecture. run lists the writable external files directories and
 * switches the storage preferences to type 0 when type 1 cannot be served. It then builds an HTTP
 * client and Retrofit service and enqueues getPlayerUrl. The answer reaches the constructor's
 * callback asynchronously through PlayerUrlCallback, as a URL or null plus a message.
 */
package app.download

import android.content.Context
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.course2.LectureEntity
import app.preferences.AppPreferences
import app.preferences.ToastHolder.toast
import com.google.gson.GsonBuilder
import net.ServerRedirectInterceptor
import net.WebViewCookieJar
import net.UserAgentInterceptor
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.net.ApiService
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.Vector

class PlayerUrlLoader(val lecture: LectureEntity, val context: Context, val callback: (String?, String?) -> Unit) : Runnable {
    override fun run() {
        val dataList = Vector<String>()
        val externalFilesDirs = ContextCompat.getExternalFilesDirs(context, null)
        for (path in externalFilesDirs) {
            if (path != null) {
                val dir = File(path.absolutePath)
                // Only directories that exist and are writable are listed; null entries are
                // skipped.
                if (dir.exists() && dir.canWrite()) {
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    dataList.add(path.absolutePath)
                }
            }
        }

        // Storage type 1 needs a second writable root; with fewer than two, preferences switch to
        // type 0 and the first root. With no writable root, the app's internal files directory is used.
        if (dataList.size < 2 && lecture.storageType == 1) {
            AppPreferences.instance.apply {
                storageType = 0
                downloadPath = dataList.firstOrNull() ?: context.filesDir.absolutePath
            }
            // Any earlier toast is cancelled first, so the storage-change notice replaces it
            // rather than queuing behind it.
            toast?.cancel()
            toast = null
            toast = Toast.makeText(context, context.getString(R.string.storage_changed_to_internal), Toast.LENGTH_SHORT)
            toast?.show()
        }

        // The query map keeps insertion order; its identifiers come from the lecture, and acc_key
        // comes from the preferences.
        val body = linkedMapOf<String, String>()
        body["acc_key"] = AppPreferences.instance.accKey
        body["mode"] = "D"
        body["app_no"] = lecture.appNo
        body["app_seq"] = lecture.appSeqOwner
        body["chr_cd"] = lecture.chrCd
        body["playerKbn"] = "A"
        body["lec_cd"] = lecture.lecCd
        // Lenient Gson accepts malformed JSON that strict parsing would reject.
        val gson = GsonBuilder().setLenient()
            .create()


        val logging = HttpLoggingInterceptor()
        // With level NONE the logging interceptor writes nothing.
        logging.level = HttpLoggingInterceptor.Level.NONE

        val builder = OkHttpClient.Builder()
        // Interceptors run in the order they are added: redirect handling, then logging, then the
        // user agent.
        builder.addInterceptor(ServerRedirectInterceptor())
        builder.addInterceptor(logging)
        builder.addInterceptor(UserAgentInterceptor())
        builder.cookieJar(WebViewCookieJar())
        val client = builder.build()

        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.vendor.example/app/smartlearning/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        val retrofitService = retrofit.create(ApiService::class.java)
        // enqueue returns at once; the reply arrives later in PlayerUrlCallback, which holds this
        // loader to reach its context and callback.
        retrofitService.getPlayerUrl(queryMap = body)
            .enqueue(PlayerUrlCallback(this))
    }
}
