/*
 * Feeds each emitted list into the fragment's lazily held HomeEventAdapter as ProgressEvent items;
 * a null emission is passed on as null.
 */
package app.home

import androidx.lifecycle.Observer
import app.banners.HomeEventAdapter
import net.sysalin.smartlearning.data.model.ProgressEvent
import net.sysalin.smartlearning.ui.main.home.HomeFragment

class BannerListObserver<T>(private val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Reading value builds the adapter on the first emission if the fragment has not built it
        // yet.
        @Suppress("UNCHECKED_CAST")
        (fragment.bookAdapterLazy as Lazy<HomeEventAdapter>).value.setItems(t as List<ProgressEvent>?)
    }
}
