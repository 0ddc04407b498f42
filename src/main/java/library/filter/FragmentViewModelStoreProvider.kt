package library.filter

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner as StoreOwner

/**
 * Makes the fragment's own store own its view models, so they live as long as the fragment does.
 */
class FragmentViewModelStoreProvider(private val fragment: Fragment) : () -> StoreOwner {
    override fun invoke(): StoreOwner {
        return StoreOwner(fragment, fragment)
    }
}
