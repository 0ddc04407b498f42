/*
 * Koin definition that constructs CastViewModel with the CourseRepository resolved from the scope;
 * no call-site parameters are read, so p2 is ignored.
 */
package app.di

import net.sysalin.smartlearning.ui.main.cast.CastViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CourseRepository

object CastViewModelDefinition : Function2<Scope, ParametersHolder, CastViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CastViewModel {
        return CastViewModel(p1.get<CourseRepository>())
    }
}
