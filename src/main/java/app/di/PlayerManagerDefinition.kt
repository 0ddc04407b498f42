/*
 * Koin definition that returns a fresh LocalDataSourceImpl with no dependencies; DataModule
 * registers it as the LocalDataSource singleton.
 */
package app.di

import datasource.LocalDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerManagerDefinition : Function2<Scope, ParametersHolder, LocalDataSourceImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LocalDataSourceImpl {
        return LocalDataSourceImpl()
    }
}
