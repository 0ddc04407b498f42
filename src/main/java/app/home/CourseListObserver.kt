/*
 * Feeds each emitted list into the fragment's lazily held MyCourseAdapter as MyCourse items; a
 * null emission is passed on as null.
 */
package app.home

import androidx.lifecycle.Observer
import app.banners.MyCourseAdapter
import net.sysalin.smartlearning.data.model.MyCourse
import net.sysalin.smartlearning.ui.main.home.HomeFragment

class CourseListObserver<T>(private val fragment: HomeFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // Reading value builds the adapter on the first emission if it has not been built yet.
        @Suppress("UNCHECKED_CAST")
        (fragment.courseAdapterLazy as Lazy<MyCourseAdapter>).value.setItems(t as List<MyCourse>?)
    }
}
