/*
 * Koin definition that builds RepositoryImpl from the scope's CourseSource and LocalDataSource,
 * which DataModule binds to LocalStudyRepository and LocalDataSourceImpl respectively.
 */
package app.di

import app.user.CourseSource
import datasource.LocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.RepositoryImpl

object CourseRepositoryDefinition : Function2<Scope, ParametersHolder, RepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RepositoryImpl {
        return RepositoryImpl(p1.get<CourseSource>(),p1.get<LocalDataSource>())
    }
}
