/*
 * Supplies a Koin ViewModelOwner that uses the activity for both owner roles, so view models are
 * scoped to that activity.
 */
package notice

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner

class ActivityViewModelLambda(private val activity: ComponentActivity) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner(activity, activity)
    }
}
