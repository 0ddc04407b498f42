/*
 * Koin definition producing CourseRepositoryImpl from the scope's CourseCache, which DataModule
 * supplies through PrefsRepositoryDefinition's StudyRepository.
 */
package app.di

import app.user.CourseCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CourseRepositoryImpl

object CourseDefinition : Function2<Scope, ParametersHolder, CourseRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CourseRepositoryImpl {
        return CourseRepositoryImpl(p1.get<CourseCache>())
    }
}
