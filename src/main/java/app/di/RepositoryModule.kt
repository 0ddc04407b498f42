/*
 * Registers a context-backed StringProvider and the three repository interfaces as Koin
 * singletons, created on first lookup and then reused.
 */
package app.di

import app.model.ContextStringProvider
import app.model.StringProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import repository.AccountRepository
import repository.CourseRepository
import repository.Repository

val RepositoryModule = module {
    single<StringProvider> { ContextStringProvider(androidContext()) }
    // Bound under Repository by the explicit type argument.
    single<Repository>(definition = CourseRepositoryDefinition)
    single<CourseRepository>(definition = CourseDefinition)
    single<AccountRepository>(definition = LectureRepositoryDefinition)
}
