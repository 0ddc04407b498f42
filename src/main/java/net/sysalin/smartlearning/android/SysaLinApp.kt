package net.sysalin.smartlearning.android

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData

import app.di.DataModule
import app.di.AppViewModelDefinition
import app.di.CourseDetailViewModelDefinition
import app.di.HomeViewModelDefinition
import app.di.IntroViewModelDefinition
import app.di.LoginViewModelDefinition
import app.di.MainViewModelDefinition
import app.di.MyDeviceViewModelDefinition
import app.di.NetworkModule
import app.di.RepositoryModule
import app.di.loginModule
import app.player.bratetix.BratetixStorageManager
import app.preferences.AppPreferences
import com.nhn.android.naverlogin.OAuthLogin
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import net.sysalin.smartlearning.ui.settings.SettingViewModel
import repository.Repository

/**
 * The application: sets up the stored preferences, the Naver sign-in and Koin, and keeps the
 * logged-in state that the screens read.
 */
class SysaLinApp : Application() {

    val loginValidation = MutableLiveData(false)

    var isLoggedIn: Boolean
        get() = loginValidation.value == true
        set(value) {
            if (Looper.myLooper() == Looper.getMainLooper()) loginValidation.value = value
            else loginValidation.postValue(value)
        }

    /** The player's storages: this device's, and an SD card's when one is mounted. */
    val storageManager: BratetixStorageManager by lazy {
        BratetixStorageManager(this).apply {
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
        stopKoin()
        startKoin {
            androidContext(this@SysaLinApp)
            modules(NetworkModule.networkModule, DataModule.dataModule, RepositoryModule, loginModule, viewModelModule)
        }
    }

    /** The view models of the screens built so far (ViewModelModule once all of them build). */
    private val viewModelModule = module {
        viewModel(definition = IntroViewModelDefinition)
        viewModel(definition = LoginViewModelDefinition)
        viewModel(definition = AppViewModelDefinition)
        viewModel(definition = MainViewModelDefinition)
        viewModel(definition = HomeViewModelDefinition)
        viewModel(definition = CourseDetailViewModelDefinition)
        viewModel(definition = app.di.MyStudyRoomViewModelDefinition)
        viewModel(definition = app.di.ClosedCourseViewModelDefinition)
        viewModel(definition = app.di.CastViewModelDefinition)
        viewModel(definition = app.di.FreeCourseViewModelDefinition)
        viewModel(definition = app.di.LibraryViewModelDefinition)
        viewModel { net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerViewModel(get()) }
        viewModel { net.sysalin.smartlearning.ui.main.library.detail.LibraryDetailViewModel() }
        viewModel(definition = MyDeviceViewModelDefinition)
        viewModel<SettingViewModel> { SettingViewModel(get<Repository>()) }
        viewModel { (date: net.sysalin.smartlearning.data.model.NotifyRegistrationDate) ->
            net.sysalin.smartlearning.ui.notify.NotifyViewModel(get(), date)
        }
        viewModel { net.sysalin.smartlearning.ui.notify.notice.NoticeItemViewModel(get()) }
        viewModel { net.sysalin.smartlearning.ui.notify.note.NoteItemViewModel(get()) }
        viewModel { net.sysalin.smartlearning.ui.notify.news.TeacherNewsItemViewModel(get()) }
    }

    companion object {
        lateinit var instance: SysaLinApp
            private set

        val appContext: Context get() = instance.applicationContext

        val naverOAuthLogin: OAuthLogin get() = OAuthLogin.getInstance()
    }
}
