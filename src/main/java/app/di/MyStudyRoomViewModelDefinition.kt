/*
 * Koin definition that creates MyStudyRoomViewModel from the scope's CourseRepository; it needs no
 * call-site parameters, so p2 goes unused.
 */
package app.di

import net.sysalin.smartlearning.ui.main.myroom.MyStudyRoomViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CourseRepository

object MyStudyRoomViewModelDefinition : Function2<Scope, ParametersHolder, MyStudyRoomViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MyStudyRoomViewModel {
        return MyStudyRoomViewModel(p1.get<CourseRepository>())
    }
}
