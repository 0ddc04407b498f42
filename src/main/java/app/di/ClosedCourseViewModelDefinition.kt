/*
 * Koin definition that creates ClosedCourseViewModel from the scope's CourseRepository binding;
 * the parameters holder is ignored, so callers need pass nothing.
 */
package app.di

import net.sysalin.smartlearning.ui.main.myroom.closed.ClosedCourseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CourseRepository

object ClosedCourseViewModelDefinition : Function2<Scope, ParametersHolder, ClosedCourseViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ClosedCourseViewModel {
        return ClosedCourseViewModel(p1.get<CourseRepository>())
    }
}
