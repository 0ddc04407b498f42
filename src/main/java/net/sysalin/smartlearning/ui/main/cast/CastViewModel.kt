package net.sysalin.smartlearning.ui.main.cast

import androidx.lifecycle.LiveData
import repository.CourseRepository
import filter.FilterState
import app.filter.SubjectComparator
import app.filter.TeacherComparator
import app.filter.ThemeComparator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import model.Cast
import net.sysalin.smartlearning.data.model.CastResponse
import net.sysalin.smartlearning.ui.base.BaseItemViewModel
import paging.CastUiState
import app.result.Result
import app.preferences.AppPreferences

class CastViewModel(private val repository: CourseRepository) : BaseItemViewModel<Cast>() {

    val pagingHelper = CastUiState()
    val castList: LiveData<List<Cast>> = pagingHelper.items
    override fun getItems(): LiveData<List<Cast>> = castList
    val filterState = FilterState()

    override fun reload() {
        filterState.reset()
        loadCasts(true)
    }

    fun loadCasts(
            refresh: Boolean = true
    ) {
        // A call made while a request is running is dropped, which keeps scroll-triggered paging
        // from sending duplicate requests.
        if (isLoading()) {
            return
        }
        // A refresh empties the pages first, so item_pos restarts and the response is handled as
        // the first page.
        if (refresh) {
            pagingHelper.clear()
        }

        showLoading()

        // Filters not chosen are sent as empty strings; the page window comes from item_pos and
        // item_per_page in pagingHelper.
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
                                "item_pos" to pagingHelper.itemPosition.toString(),
                                "item_per_page" to pagingHelper.itemPerPage
                        )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    if (result is Result.Success) {
                        hideLoading()

                        val response = result.data as CastResponse

                        // Filter options are taken and sorted only with the first page; later
                        // pages leave them unchanged.
                        if (pagingHelper.isFirstPage()) {
                            filterState.themeOptions = k7.m_2.W(response.themeFilters)
                                    .sortedWith(ThemeComparator())
                            filterState.subjectOptions = k7.m_2.W(response.subjectFilters)
                                    .sortedWith(SubjectComparator())
                            filterState.teacherOptions = k7.m_2.W(response.teacherFilters)
                                    .sortedWith(TeacherComparator())
                        }

                        pagingHelper.addItems(
                                response.casts,
                                response.countOfItem
                        )
                    } else if (result is Result.Error) {
                        // A failed load clears all items, including pages already shown.
                        hideLoading()
                        pagingHelper.clear()
                    }
                }
                .addTo(disposables)
    }
}
