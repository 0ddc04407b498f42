/*
 * Pages casts from CourseRepository into pagingHelper, whose items back castList. filterState
 * supplies each request's sort and pending theme, subject and teacher codes. The first page's
 * response refills filterState's option lists. loadCasts avoids overlapping loads with the base
 * class's loading flag: showLoading runs before the request and hideLoading on either outcome.
 * reload clears the filters before loading, while refreshWithDefaults keeps them.
 */
package net.sysalin.smartlearning.ui.main.cast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import repository.CourseRepository
import app.filter.FilterState
import app.filter.SubjectComparator
import app.filter.TeacherComparator
import app.filter.ThemeComparator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.course.Cast
import net.sysalin.smartlearning.data.model.CastResponse
import net.sysalin.smartlearning.ui.base.BaseItemViewModel
import paging.CastUiState
import app.result.Result
import app.preferences.AppPreferences

class CastViewModel(private val repository: CourseRepository) : BaseItemViewModel<Cast>() {

    val pagingHelper = CastUiState<Cast>()
    val castList: LiveData<List<Cast>> = pagingHelper.items
    override fun getItems(): LiveData<List<Cast>> = castList
    val filterState = FilterState()

    /** True while a load runs on an empty list; the list's spinner shows then. */
    val emptyStateHelper: LiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            // Recomputed through the base's isContentVisible whenever castList or loading emits.
            val update = { _: Any? -> value = isContentVisible(this@CastViewModel, castList, loading) }
            addSource(castList, update)
            addSource(loading, update)
        }
    }

    override fun reload() {
        filterState.reset()
        loadCasts(true)
    }

    /** Loads the first page with the filter just applied (reload would clear it). */
    fun refreshWithDefaults() = loadCasts(true)

    fun loadCasts(
            refresh: Boolean = true
    ) {
        // This guard comes before the reset, so a refresh asked for while a page is loading is
        // dropped, not queued.
        if (isLoading()) {
            return
        }
        if (refresh) {
            pagingHelper.reset()
        }

        // Marked as loading before the request, so scroll events that arrive meanwhile stop at the
        // guard above.
        showLoading()

        // item_pos is read after any reset, so a refresh asks from the reset position. A missing
        // pending filter is sent as an empty code list.
        repository
                .getCastList(
                        hashMapOf(
                                "acc_key" to AppPreferences.accKey,
                                "sort" to filterState.pageNumber,
                                "dom_cd" to AppPreferences.domainType,
                                "thm_cds" to (filterState.pendingTheme?.toCodes() ?: ""),
                                "sub_cds" to (filterState.pendingSubject?.toCodes()
                                        ?: ""),
                                "tec_cds" to (filterState.pendingTeacher?.toCodes()
                                        ?: ""),
                                "item_pos" to pagingHelper.position.toString(),
                                "item_per_page" to pagingHelper.perPage
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (result is Result.Success) {
                        hideLoading()

                        val response = result.data as CastResponse

                        // Filter options are replaced only from the first page, so later pages
                        // never overwrite the option lists.
                        if (pagingHelper.isFirstPage()) {
                            filterState.themeOptions = response.themeFilters.filterNotNull()
                                    .sortedWith(ThemeComparator())
                            filterState.subjectOptions = response.subjectFilters.filterNotNull()
                                    .sortedWith(SubjectComparator())
                            filterState.teacherOptions = response.teacherFilters.filterNotNull()
                                    .sortedWith(TeacherComparator())
                        }

                        // The page's casts are appended along with the server's countOfItem total.
                        pagingHelper.append(
                                response.casts,
                                response.countOfItem
                        )
                    } else if (result is Result.Error) {
                        // A failure resets paging just as a refresh does, even when earlier pages
                        // had loaded.
                        hideLoading()
                        pagingHelper.reset()
                    }
                }
                .addTo(disposables)
    }
}
