/*
 * Feeds each emitted list into the fragment's lazily held NewBookAdapter as NewBook items; a null
 * emission is passed on as null.
 */
package app.home

import androidx.lifecycle.Observer
import app.banners.NewBookAdapter
import net.sysalin.smartlearning.data.model.NewBook
import net.sysalin.smartlearning.ui.main.home.HomeFragment

class EventListObserver<T>(private val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Reading value builds the adapter on the first emission.
        @Suppress("UNCHECKED_CAST")
        (fragment.lessonAdapterLazy as Lazy<NewBookAdapter>).value.setItems(t as List<NewBook>?)
    }
}
