/*
 * Binds concrete repository implementations in Koin as singletons under their interface types,
 * pulling API clients and context from the graph.
 */
package app.di

import repository.AccountRepository
import repository.CourseRepository
import repository.Repository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object DataModule2 {
    val dataModule = module {
        // The cast registers it under Repository, not the implementation class, so lookups by the
        // interface find it.
        single {
            net.sysalin.smartlearning.android.repository.RepositoryImpl(
                context = androidContext(),
                authApi = get(),
                signUpApi = get(),
                schoolApi = get(),
                accountApi = get()
            ) as Repository
        }
        single { net.sysalin.smartlearning.android.repository.CourseRepositoryImpl(courseApi = get(), categoryApi = get(), turnAPI = get()) as CourseRepository }
        single { net.sysalin.smartlearning.android.repository.AccountRepositoryImpl(accountApi = get()) as AccountRepository }
    }

}
