/*
 * Koin definition that constructs MyDeviceViewModel with the Repository resolved from the scope,
 * ignoring any parameters supplied at the injection site.
 */
package app.di

import net.sysalin.smartlearning.ui.settings.device.MyDeviceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.Repository

object MyDeviceViewModelDefinition : Function2<Scope, ParametersHolder, MyDeviceViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MyDeviceViewModel {
        return MyDeviceViewModel(p1.get<Repository>())
    }
}
