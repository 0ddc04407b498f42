/*
 * Koin definition that creates IntroViewModel from the scope's Repository and AccountRepository,
 * resolved in argument order; no injection parameters are read.
 */
package app.di

import net.sysalin.smartlearning.ui.intro.IntroViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AccountRepository
import repository.Repository

object IntroViewModelDefinition : Function2<Scope, ParametersHolder, IntroViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): IntroViewModel {
        return IntroViewModel(p1.get<Repository>(),p1.get<AccountRepository>())
    }
}
