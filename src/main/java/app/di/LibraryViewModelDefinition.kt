/*
 * Koin definition that returns a new LibraryViewModel with no dependencies; neither the scope nor
 * the parameters holder is consulted.
 */
package app.di

import net.sysalin.smartlearning.ui.main.library.LibraryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LibraryViewModelDefinition : Function2<Scope, ParametersHolder, LibraryViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LibraryViewModel {
        return LibraryViewModel()
    }
}
