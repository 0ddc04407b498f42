/*
 * Feeds each emitted list into the fragment's lazily held BestBookAdapter as BestBook items; a
 * null emission is passed on as null.
 */
package app.home

import androidx.lifecycle.Observer
import app.banners.BestBookAdapter
import net.sysalin.smartlearning.data.model.BestBook
import net.sysalin.smartlearning.ui.main.home.HomeFragment

class NewsListObserver<T>(private val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Reading value builds the adapter on the first emission.
        @Suppress("UNCHECKED_CAST")
        (fragment.categoryAdapterLazy as Lazy<BestBookAdapter>).value.setItems(t as List<BestBook>?)
    }
}
