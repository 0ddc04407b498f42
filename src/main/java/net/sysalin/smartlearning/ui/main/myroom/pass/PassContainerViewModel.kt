package net.sysalin.smartlearning.ui.main.myroom.pass

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.course.CourseInPass
import app.course.PassInfo
import app.event.SingleEvent
import app.pass.ui.FilterState
import app.pass.ui.SubjectComparator
import app.pass.ui.TeacherComparator
import app.preferences.AppPreferences
import app.result.ErrorEntity
import app.result.Result
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.sysalin.smartlearning.ui.base.BaseItemViewModel
import paging.CastUiState
import repository.CourseRepository

/**
 * The courses of one pass (study/pass.asp), page by page and filtered, and the ones the member
 * ticks to put into the study room (the screen's binding sends them to study/contain.asp).
 */
class PassContainerViewModel(val passRepository: CourseRepository) : BaseItemViewModel<CourseInPass>() {

    val filter = FilterState()

    /** The pass whose courses are listed. */
    val userInfo = MutableLiveData<PassInfo>()

    /** Ticked courses by course code. */
    val selectedItems = MutableLiveData<HashMap<String, CourseInPass>>(HashMap())

    val pager = CastUiState<CourseInPass>()

    public override fun getItems(): LiveData<List<CourseInPass>> = pager.items

    /** No pass to show: the screen closes. */
    val loadingMore = MutableLiveData<SingleEvent<Boolean>>()
    /** More ticked than the pass has room for. */
    val message = MutableLiveData<SingleEvent<Boolean>>()
    /** The ticked courses were added. */
    val toastMessage = MutableLiveData<SingleEvent<Boolean>>()
    /** Adding failed, with the server's reason. */
    val openDetail = MutableLiveData<SingleEvent<ErrorEntity>>()
    /** Nothing ticked. */
    val errorState = MutableLiveData<SingleEvent<Boolean>>()
    /** True while the add request runs. */
    val loading2 = MutableLiveData<SingleEvent<Boolean>>()

    /** True while a load runs on an empty list; the spinner shows then. */
    val isReady: LiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            // Recomputed when either the items or loading changes.
            val update = { _: Any? -> value = isContentVisible(this@PassContainerViewModel, pager.items, loading) }
            addSource(pager.items, update)
            addSource(loading, update)
        }
    }

    /** Clears the filter and the ticks and loads the first page. */
    override fun reload() {
        filter.reset()
        // A new map rather than a cleared one, so observers of selectedItems see the change.
        selectedItems.value = HashMap()
        loadPassCourses(true)
    }

    fun loadPassCourses(reset: Boolean = true) {
        // A call made while a page is loading is dropped, so scrolling cannot ask twice.
        if (isLoading()) return
        // A reset starts again from the first page and position.
        if (reset) pager.reset()
        showLoading()

        val pass = userInfo.value
        // With no pass yet, pass_cd, pay_no and sal_no are sent empty. Unset filters are sent as
        // empty strings too.
        val params = hashMapOf(
            "acc_key" to AppPreferences.accKey,
            "pass_cd" to (pass?.passCode ?: ""),
            "pay_no" to (pass?.payNo?.toString() ?: ""),
            "sal_no" to (pass?.salNo?.toString() ?: ""),
            "sort" to filter.sortOrder,
            "keyword" to filter.keyword,
            "years" to (filter.initialYear?.getYear() ?: ""),
            "dom_cds" to (filter.initialDomain?.getDomainCd() ?: ""),
            "sub_cds" to (filter.initialSubject?.getSubjectCd() ?: ""),
            "tec_cds" to (filter.initialTeacher?.getTeacherCd() ?: ""),
            "item_pos" to pager.position.toString(),
            "item_per_page" to pager.perPage
        )
        // Results come back on the main thread, so the LiveData writes below can set values
        // directly.
        passRepository.getPassCourseList(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                hideLoading()
                when (result) {
                    is Result.Success -> {
                        val response = result.data
                        // The filter options come with the first page only.
                        if (pager.isFirstPage()) {
                            filter.yearFilters = response.years
                            filter.domainFilters = response.domains
                            filter.subjectFilters = response.subjects.sortedWith(SubjectComparator())
                            filter.teacherFilters = response.teachers.sortedWith(TeacherComparator())
                        }
                        // Ticks last across pages: each new course is marked by whether its code
                        // is in selectedItems.
                        val ticked = selectedItems.value.orEmpty()
                        response.courses.forEach { it.selected = ticked.containsKey(it.getCourseCode()) }
                        // countOfItem is the total on the server, so the pager can tell when no
                        // pages remain.
                        pager.append(response.courses, response.countOfItem)
                    }
                    is Result.Error -> {
                        // A failed first load empties the list again, while a failed later page
                        // keeps the pages already loaded.
                        if (reset) pager.reset()
                        postError(result.errorEntity)
                    }
                }
            }
            .addTo(disposables)
    }
}
