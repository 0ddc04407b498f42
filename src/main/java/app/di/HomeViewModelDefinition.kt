/*
 * Koin definition that builds HomeViewModel from both the CourseRepository and Repository bindings
 * in the scope, resolved in that order; parameters are ignored.
 */
package app.di

import net.sysalin.smartlearning.ui.main.home.HomeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CourseRepository
import repository.Repository

object HomeViewModelDefinition : Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): HomeViewModel {
        return HomeViewModel(p1.get<CourseRepository>(),p1.get<Repository>())
    }
}
