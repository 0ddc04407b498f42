/*
 * Loads free courses page by page from CourseRepository and exposes them as LiveData, together
 * with the subject and teacher filter options. loadCourses builds a request from stored
 * preferences, the applied filters and the paging position. It runs the request on the IO
 * scheduler, handles the result on the main thread and appends each page to pagingState. reload()
 * clears every filter and starts again from the first page.
 */
package net.sysalin.smartlearning.ui.main.free

import androidx.lifecycle.LiveData
import app.preferences.AppPreferences
import app.course.FreeCourse
import ui.freecourse.FilterState
import ui.freecourse.SubjectFilterComparator
import ui.freecourse.TeacherFilterComparator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.sysalin.smartlearning.data.model.FreeCourseResponse
import net.sysalin.smartlearning.ui.base.BaseItemViewModel
import paging.CastUiState
import repository.CourseRepository
import app.result.Result

class FreeCourseViewModel(private val repository: CourseRepository) :
    BaseItemViewModel<FreeCourse>() {

    val pagingState = CastUiState<FreeCourse>()

    val courses: LiveData<List<FreeCourse>> = pagingState.items

    val filters = FilterState()

    override fun getItems(): LiveData<List<FreeCourse>> {
        return courses
    }

    override fun reload() {
        with(filters) {
            appliedSubject = null
            appliedTeacher = null
            selectedSubject = null
            selectedTeacher = null
        }
        loadCourses()
    }

    fun loadCourses(first: Boolean = true) {
        // Only one request runs at a time, so a call made during loading is dropped, even a
        // first-page one. reload() has already cleared the filters by the time it gets here.
        if (isLoading()) return

        if (first) {
            pagingState.reset()
        }

        showLoading()

        val prefs = AppPreferences.instance
        // Missing filters are sent as empty strings. item_pos is read after any reset, so a
        // first-page request uses the reset position.
        val request = hashMapOf(
            "acc_key" to prefs.accKey,
            "dom_cd" to prefs.domainType,
            "sub_cds" to filters.appliedSubject?.getSubjectCode().orEmpty(),
            "tec_cds" to filters.appliedTeacher?.getTeacherCode().orEmpty(),
            "item_pos" to pagingState.position.toString(),
            "item_per_page" to pagingState.perPage
        )

        repository.getFreeCourse(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        hideLoading()
                        // Assumes the success payload is a FreeCourseResponse; any other type
                        // throws a ClassCastException.
                        val response = result.data as FreeCourseResponse
                        with(response) {
                            // Filter options are taken from the first page only
                            if (pagingState.isFirstPage()) {
                                with(filters) {
                                    // Null entries are dropped, and a null list from the server
                                    // stays null.
                                    subjects = response.subjectFilters?.filterNotNull()?.sortedWith(SubjectFilterComparator())
                                    teachers = response.teacherFilters?.filterNotNull()?.sortedWith(TeacherFilterComparator())
                                }
                            }
                            pagingState.append(response.freeCourses, response.countOfItem)
                        }
                    }
                    is Result.Error -> {
                        hideLoading()
                        // Any failure, even of a later page, resets the paging state just as a
                        // first-page load does.
                        pagingState.reset()
                    }
                }
            }.addTo(disposables)
    }
}
