/*
 * Koin definition that creates LocalStudyRepository from the scope's StringProvider; DataModule
 * registers the result as the singleton CourseSource.
 */
package app.di

import app.model.StringProvider
import app.user.LocalStudyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LocalRepositoryDefinition : Function2<Scope, ParametersHolder, LocalStudyRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LocalStudyRepository {
        return LocalStudyRepository(p1.get<StringProvider>())
    }
}
