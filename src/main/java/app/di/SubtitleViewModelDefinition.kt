/*
 * Koin definition that returns a new SubtitleViewModel built without arguments; the scope and
 * parameters holder are both ignored.
 */
package app.di

import net.sysalin.smartlearning.ui.settings.display.subtitle.SubtitleViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubtitleViewModelDefinition : Function2<Scope, ParametersHolder, SubtitleViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SubtitleViewModel {
        return SubtitleViewModel()
    }
}
