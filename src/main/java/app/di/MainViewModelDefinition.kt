/*
 * Koin definition that constructs MainViewModel from Repository and AccountRepository looked up in
 * the given scope; injection parameters are ignored, so callers pass none.
 */
package app.di

import net.sysalin.smartlearning.ui.main.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AccountRepository
import repository.Repository

object MainViewModelDefinition : Function2<Scope, ParametersHolder, MainViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MainViewModel {
        return MainViewModel(p1.get<Repository>(),p1.get<AccountRepository>())
    }
}
