/*
 * Loads one page at a time of the user's closed courses from CourseRepository into a CastUiState
 * pager, whose item list is what the screen shows. The pager's position and page size form each
 * request. The sort and the subject and teacher codes come from filterState. The first successful
 * page also pushes the server's filter for kind "3" into filterState. Failures are sorted into
 * fatal or ordinary error events for the activity.
 */
package net.sysalin.smartlearning.ui.main.myroom.closed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.state.CourseFilterState
import paging.CastUiState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.sysalin.smartlearning.data.model.CourseFilter
import net.sysalin.smartlearning.data.model.MyCourse
import net.sysalin.smartlearning.ui.base.BaseItemViewModel
import app.preferences.AppPreferences
import repository.CourseRepository
import app.result.NoticeError
import app.result.Result

class ClosedCourseViewModel(private val repository: CourseRepository) : BaseItemViewModel<MyCourse>() {

    /**
     * Holds the loaded items, the paging position and whether more items remain.
     */
    val pager = CastUiState<MyCourse>()
    val myCourses: LiveData<List<MyCourse>> = pager.items
    override fun getItems(): LiveData<List<MyCourse>> = myCourses
    val filter = MutableLiveData<CourseFilter>()
    val filterState = CourseFilterState()

    /**
     * Restores the default sort and clears every filter field before loading from the first page.
     */
    override fun reload() {
        filterState.apply {
            sort = "1"
            subjectFilter = null
            teacherFilter = null
            keyword = ""
            kind = null
            period = null
        }
        loadCourses(true)
    }

    fun loadCourses(fromStart: Boolean = true) {
        // Drops calls made while a request is in flight, so repeated scroll callbacks send only
        // one page request.
        if (isLoading()) return
        if (fromStart) {
            pager.reset()
        }
        showLoading()
        val accKey = AppPreferences.instance.accKey
        val sort = filterState.sort
        val subCd = filterState.subjectFilter?.subjectCd ?: ""
        val tecCd = filterState.teacherFilter?.teacherCd ?: ""
        // For a fresh load this is the position right after reset, so the request starts at the
        // first page.
        val itemPos = pager.position.toString()
        val itemPerPage = pager.perPage

        repository.getMyCourse(
            hashMapOf(
                "acc_key" to accKey,
                "sort" to sort,
                "kbn_cds" to "3", // 3：終了。
                "sub_cds" to subCd,
                "tec_cds" to tecCd,
                "item_pos" to itemPos,
                "item_per_page" to itemPerPage
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it is Result.Success) {
                    hideLoading()
                    val response = it.data
                    // Checked before append, so this block runs only for the response that fills
                    // the first page.
                    if (pager.isFirstPage()) {
                        // フィルターの初期値を設定
                        filter.observeForever(filterState)
                        filter.value = response.filters.firstOrNull { f -> f.kbnCd == "3" } // 受講の種類に応じたフィルター（kbnCd = 3）があればそれを使う。
                        filter.removeObserver(filterState)
                    }
                    // countOfCourse is passed along with the page so the pager can judge whether
                    // more items remain.
                    pager.append(response.myCourses, response.countOfCourse)
                } else if (it is Result.Error) {
                    hideLoading()
                    // A failed fresh load clears the pager; an error on a later page keeps the
                    // courses already loaded.
                    if (fromStart) {
                        pager.reset()
                    }
                    // A NoticeError becomes the fatal event that closes the screen, and any other
                    // error only shows its message.
                    when (val errorEntity = it.errorEntity) {
                        is NoticeError -> {
                            postFatalError(errorEntity)
                        }
                        else -> {
                            postError(errorEntity)
                        }
                    }
                }
            }
            .addTo(disposables)
    }

}
