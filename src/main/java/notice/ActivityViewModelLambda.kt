package notice

import androidx.activity.ComponentActivity

import org.koin.androidx.viewmodel.ViewModelOwner as StoreOwner

/**
 * Uses the activity's ViewModelStore, so the view model is shared with the activity and survives
 * this fragment.
 */
class ActivityViewModelLambda(private val activity: ComponentActivity) : () -> StoreOwner {
    override fun invoke(): StoreOwner {
        return StoreOwner(activity, activity)
    }
}
