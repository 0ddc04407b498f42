/*
 * Whatever value the observed LiveData carries is ignored: on each change, the fragment adapter's
 * pass and course lists are replaced with the view model's current lists, then fully redrawn.
 */
package net.sysalin.smartlearning.ui.main.myroom

import androidx.lifecycle.Observer

class CoursePassObserver<T>(
    private val model: MyStudyRoomViewModel,
    private val fragment: MyStudyRoomFragment
) : Observer<Any?> {

    override fun onChanged(loadingState: Any?) {
            fragment.adapter.apply {
                passes.clear()
                passes.addAll((model.passes.value ?: listOf()))
            }
            fragment.adapter.apply {
                items.clear()
                items.addAll((model.paging.items.value ?: listOf()))
            }
            fragment.adapter.notifyDataSetChanged()
    }
}
