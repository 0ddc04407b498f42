/*
 * Feeds each emitted list into the fragment's lazily held MegaPicksAdapter as Banner items; a null
 * emission is passed on as null.
 */
package app.home

import androidx.lifecycle.Observer
import app.banners.MegaPicksAdapter
import net.sysalin.smartlearning.data.model.Banner
import net.sysalin.smartlearning.ui.main.home.HomeFragment

class NoticeListObserver<T>(private val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Reading value builds the adapter on the first emission.
        @Suppress("UNCHECKED_CAST")
        (fragment.megaPickAdapterLazy as Lazy<MegaPicksAdapter>).value.setItems(t as List<Banner>?)
    }
}
