/*
 * Queues a download of every lecture in the courses selected in the library list, then leaves edit
 * mode. Selected courses are matched by appSeq against the adapter's selected ids. Each lecture
 * with a non-null lectureEntity is collected.
 */
package library.filter

import android.view.View
import app.course2.LectureEntity
import net.sysalin.smartlearning.ui.main.library.LibraryFragment

class LecturesActionClickListener(private val fragment: LibraryFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selectedIds = mutableListOf<LectureEntity>()
        val list = fragment.libraryAdapter.items
            .filter { fragment.libraryAdapter.selectedIds.contains(it.courseEntity.appSeq) }
        list.forEach { it.lectureLists.forEach { lecture -> lecture.lectureEntity?.let { selectedIds.add(it) } } }

        // When nothing is collected, the filters stay as they are, but the download task below
        // still runs with an empty list.
        if(selectedIds.size > 0) {
            with(fragment.viewModel.filter) {
                previousSubject = null
                previousTechnology = null
                selectedSubject = null
                selectedTechnology = null
            }
            // The list is queried again without the filters just cleared.
            fragment.viewModel.reloadTrigger.value = true
        }

        fragment.run {
            downloadTask.run {
                downloadRequested = true
                state = 2
                lectures.clear()
                // Clear followed by addAll replaces any lectures left over from an earlier
                // request.
                lectures.addAll(selectedIds)
                downloadServiceConnection?.bindToService(true)
                run()
            }
            viewModel.setEditMode(false)
        }
    }
}
