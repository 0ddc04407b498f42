package app.home

import androidx.lifecycle.Observer
import app.banners.MyCourseAdapter
import app.course.CourseInfo
import app.util.formatDate
import app.util.now
import net.sysalin.smartlearning.ui.main.home.HomeFragment

class CourseProgressObserver<T>(private val fragment: HomeFragment) : Observer<T> {
    /**
     * Casts without a null check, so a null emission throws here.
     */
    override fun onChanged(t: T) {
        val courseProgress = t as CourseInfo

        (fragment.courseAdapterLazy as Lazy<MyCourseAdapter>).value.apply {
            // Updates only an item already listed; a course not in the adapter is ignored. The
            // sequence counts within an application, so the application number goes with it.
            val found = items.find { it.courseNo == courseProgress.courseNo && it.courseSeq == courseProgress.courseSeq }
            if (found != null) {
                // Removed then reinserted at index 0 so the course just studied moves to the top.
                items.remove(found)
                found.progress = courseProgress.progress
                found.countOfDone = courseProgress.countOfDone
                // Sets the last study date to today, for example "2024-03-05" in the given
                // pattern.
                found._lastStudyDate = formatDate(now(), "yyyy-MM-dd")
                items.add(0, found)
                notifyDataSetChanged()
            }
        }
    }
}
