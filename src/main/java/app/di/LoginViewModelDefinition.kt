/*
 * Koin definition that builds LoginViewModel from the scope's Repository and AccountRepository,
 * the same pair of dependencies IntroViewModel and MainViewModel receive.
 */
package app.di

import net.sysalin.smartlearning.ui.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AccountRepository
import repository.Repository

object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LoginViewModel {
        return LoginViewModel(p1.get<Repository>(),p1.get<AccountRepository>())
    }
}
