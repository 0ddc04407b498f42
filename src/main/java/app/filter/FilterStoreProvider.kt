package app.filter

import androidx.fragment.app.Fragment
import app.store.StoreOwner

class FilterStoreProvider(
    private val fragment: Fragment,
) : () -> StoreOwner {
    /**
     * Exposes the fragment's own store, so view models resolved through it are scoped to that
     * fragment.
     */
    override fun invoke(): StoreOwner {
        return StoreOwner(fragment.viewModelStore, fragment)
    }
}
