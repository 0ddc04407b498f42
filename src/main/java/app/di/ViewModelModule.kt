/*
 * Declares the app's view models for Koin, so screens obtain them through Koin's view model
 * lookups instead of constructing them. Most entries delegate to named definitions, while the rest
 * are built inline from repository singletons fetched with get. Koin creates each view model for
 * its owning screen and keeps it in Android's ViewModel store, so it survives configuration
 * changes while the repositories it holds stay shared.
 */
package app.di

import com.nhn.android.naverlogin.data.OAuthLoginPreferenceManager
import repository.CourseRepository
import repository.Repository
import net.sysalin.smartlearning.android.AppViewModel
import net.sysalin.smartlearning.data.model.NotifyRegistrationDate
import net.sysalin.smartlearning.ui.intro.IntroViewModel
import net.sysalin.smartlearning.ui.login.LoginViewModel
import net.sysalin.smartlearning.ui.main.MainViewModel
import net.sysalin.smartlearning.ui.main.cast.CastViewModel
import net.sysalin.smartlearning.ui.main.free.FreeCourseViewModel
import net.sysalin.smartlearning.ui.main.home.HomeViewModel
import net.sysalin.smartlearning.ui.main.library.LibraryViewModel
import net.sysalin.smartlearning.ui.main.library.detail.LibraryDetailViewModel
import net.sysalin.smartlearning.ui.main.myroom.MyStudyRoomViewModel
import net.sysalin.smartlearning.ui.main.myroom.closed.ClosedCourseViewModel
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailViewModel
import net.sysalin.smartlearning.ui.main.myroom.pass.PassContainerViewModel
import net.sysalin.smartlearning.ui.notify.NotifyViewModel
import net.sysalin.smartlearning.ui.notify.news.TeacherNewsItemViewModel
import net.sysalin.smartlearning.ui.notify.note.NoteItemViewModel
import net.sysalin.smartlearning.ui.notify.notice.NoticeItemViewModel
import net.sysalin.smartlearning.ui.settings.SettingViewModel
import net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel
import net.sysalin.smartlearning.ui.settings.display.subtitle.SubtitleViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object ViewModelModule {
    val viewModelModule = module {

        // Dependencies are looked up by type, so the repositories of RepositoryModule must be
        // loaded before any of these view models is created.
        viewModel(definition = IntroViewModelDefinition)
        viewModel(definition = LoginViewModelDefinition)
        viewModel(definition = HomeViewModelDefinition)
        viewModel(definition = MyStudyRoomViewModelDefinition)
        viewModel(definition = CastViewModelDefinition)
        viewModel(definition = FreeCourseViewModelDefinition)
        viewModel(definition = ClosedCourseViewModelDefinition)
        // The course detail takes its CourseInfo through parametersOf.
        viewModel(definition = CourseDetailViewModelDefinition)
        viewModel(definition = LibraryViewModelDefinition)
        // Takes no dependencies, so each owner simply gets a fresh instance.
        viewModel<LibraryDetailViewModel> { LibraryDetailViewModel() }
        // The explicit type argument on get names which binding is resolved: CourseRepository
        // here, Repository for the settings screen.
        viewModel<PassContainerViewModel> { PassContainerViewModel(get<CourseRepository>()) }
        viewModel<SettingViewModel> { SettingViewModel(get<Repository>()) }
        // Callers must pass a NotifyRegistrationDate with parametersOf. The destructuring reads
        // the first parameter, and resolution fails if none is supplied. The other argument's type
        // comes from the constructor.
        viewModel<NotifyViewModel> { (registrationDate: NotifyRegistrationDate) ->
            NotifyViewModel(get(), registrationDate)
        }
        // All three notification tab item models receive the same Repository singleton, so they
        // work through one shared instance.
        viewModel<NoticeItemViewModel> { NoticeItemViewModel(get<Repository>()) }
        viewModel<NoteItemViewModel> { NoteItemViewModel(get<Repository>()) }
        viewModel<TeacherNewsItemViewModel> { TeacherNewsItemViewModel(get<Repository>()) }
        // AppViewModel receives the Application rather than an Activity context, so it does not
        // hold a reference to a screen that may be destroyed.
        viewModel(definition = AppViewModelDefinition)
        // Created per owning screen like the others, so a screen and its fragments share one
        // instance only when they request it from the same owner.
        viewModel(definition = MainViewModelDefinition)
        viewModel(definition = SubtitleViewModelDefinition)
        viewModel(definition = MyDeviceViewModelDefinition)

    }
}
