/*
 * Koin definition that builds AppViewModel from the Application held in the given scope; the
 * parameters holder p2 is not used.
 */
package app.di

import android.app.Application
import net.sysalin.smartlearning.android.AppViewModel
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppViewModelDefinition : Function2<Scope, ParametersHolder, AppViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AppViewModel {
        fun Scope.getApplication(): Application {
            try {
                return get<Application>()
            } catch (e: Exception) {
                // Any exception from the Application lookup, whatever its type, is replaced by
                // this one, and the caught exception is not passed on.
                throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
            }
        }
        return AppViewModel(p1.getApplication())
    }
}
