/*
 * Koin definition that builds CourseDetailViewModel from two scoped repositories plus a CourseInfo
 * supplied by the caller.
 */
package app.di

import app.course.CourseInfo
import net.sysalin.smartlearning.ui.main.myroom.detail.CourseDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CourseRepository
import repository.Repository

object CourseDetailViewModelDefinition : Function2<Scope, ParametersHolder, CourseDetailViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CourseDetailViewModel {
        // Reads the first injection parameter as a CourseInfo, so the injection site must pass
        // one.
        val courseInfo = p2.component1<CourseInfo>()
        return CourseDetailViewModel(p1.get<CourseRepository>(),p1.get<Repository>(),courseInfo)
    }
}
