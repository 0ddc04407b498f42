package app.filter

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner as StoreOwner

class FilterStoreProvider(
    private val fragment: Fragment,
) : () -> StoreOwner {
    /**
     * Exposes the fragment's own store, so view models resolved through it are scoped to that
     * fragment.
     */
    override fun invoke(): StoreOwner {
        return StoreOwner(fragment, fragment)
    }
}
