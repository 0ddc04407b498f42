/*
 * Koin definition that creates StudyRepository from the scope's StringProvider; DataModule exposes
 * this instance as the CourseCache singleton.
 */
package app.di

import app.model.StringProvider
import app.user.StudyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrefsRepositoryDefinition : Function2<Scope, ParametersHolder, StudyRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StudyRepository {
        return StudyRepository(p1.get<StringProvider>())
    }
}
