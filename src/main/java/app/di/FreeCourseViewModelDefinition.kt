/*
 * Koin definition that constructs FreeCourseViewModel with the scope's CourseRepository; the
 * ParametersHolder argument is unused, so no injection parameters are needed.
 */
package app.di

import net.sysalin.smartlearning.ui.main.free.FreeCourseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CourseRepository

object FreeCourseViewModelDefinition : Function2<Scope, ParametersHolder, FreeCourseViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FreeCourseViewModel {
        return FreeCourseViewModel(p1.get<CourseRepository>())
    }
}
