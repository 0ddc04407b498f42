/*
 * Hands Koin a ViewModelOwner for the wrapped activity, so ViewModels resolved through it are
 * scoped to that activity.
 */
package app.home

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

// ---------------------------------------------------------------
// ViewModel Store Providers
// ---------------------------------------------------------------

class ActivityStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelOwner> {
    override fun invoke(): ViewModelOwner {
        // A new owner is built on each call, with the same activity in both arguments.
        return ViewModelOwner(activity, activity)
    }
}
