/*
 * Application subclass. On start it records itself as the shared instance, points AppPreferences
 * at a private preferences file and starts Koin with the app's modules. It also holds the login
 * flag as observable LiveData and builds the player's storage manager lazily on first use.
 */
package net.sysalin.smartlearning.android

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData

import app.di.DataModule
import app.di.NetworkModule
import app.di.RepositoryModule
import app.di.ViewModelModule
import app.di.loginModule
import app.player.bratetix.BratetixStorageManager
import app.preferences.AppPreferences
import com.nhn.android.naverlogin.OAuthLogin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * The application: sets up the stored preferences, the Naver sign-in and Koin, and keeps the
 * logged-in state that the screens read.
 */
class SysaLinApp : Application() {

    val loginValidation = MutableLiveData(false)

    var isLoggedIn: Boolean
        get() = loginValidation.value == true
        set(value) {
            // LiveData.setValue may only run on the main thread, so other threads post the value.
            // Until the post is delivered, the getter still returns the old value.
            if (Looper.myLooper() == Looper.getMainLooper()) loginValidation.value = value
            else loginValidation.postValue(value)
        }

    /** The player's storages: this device's, and an SD card's when one is mounted. */
    val storageManager: BratetixStorageManager by lazy {
        BratetixStorageManager(this).apply {
            // Storage that is unavailable comes back as null and is dropped, so slot 1 is added
            // only when two directories exist. With no directories at all, slot 0 falls back to
            // the internal files directory.
            val dirs = getExternalFilesDirs(null).filterNotNull()
            addStorage(0, (dirs.firstOrNull() ?: filesDir).absolutePath)
            dirs.getOrNull(1)?.let { addStorage(1, it.absolutePath) }
            selectStorage(AppPreferences.storageType)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppPreferences.preferences = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        // startKoin fails while Koin is already running, so any earlier instance is stopped first.
        stopKoin()
        startKoin {
            androidContext(this@SysaLinApp)
            modules(NetworkModule.networkModule, DataModule.dataModule, RepositoryModule, loginModule, ViewModelModule.viewModelModule)
        }
    }

    companion object {
        lateinit var instance: SysaLinApp
            private set

        val appContext: Context get() = instance.applicationContext

        val naverOAuthLogin: OAuthLogin get() = OAuthLogin.getInstance()
    }
}
