/*
 * Koin definition that builds AccountRepositoryImpl from the scope's AuthRemoteDataSource and
 * AuthLocalDataSource, which DataModule binds to UserInfoRepository and AuthTokenProvider.
 */
package app.di

import app.user.AuthRemoteDataSource
import datasource.AuthLocalDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AccountRepositoryImpl

object LectureRepositoryDefinition : Function2<Scope, ParametersHolder, AccountRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountRepositoryImpl {
        return AccountRepositoryImpl(p1.get<AuthRemoteDataSource>(),p1.get<AuthLocalDataSource>())
    }
}
