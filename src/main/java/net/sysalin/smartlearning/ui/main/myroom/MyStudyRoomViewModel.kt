/*
 * Loads the user's courses page by page from CourseRepository and deletes pass courses. Requests
 * run on an IO thread and deliver results on the main thread. Each successful load appends to
 * paging, publishes passes and sets loadingStateLive, which the fragment uses to rebuild its
 * adapter. Failed loads reset paging and are posted as fatal or ordinary errors depending on the
 * error type. Subscriptions are added to disposables so they end with the view model.
 */
package net.sysalin.smartlearning.ui.main.myroom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.SingleEvent
import app.state.CourseFilterState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.sysalin.smartlearning.data.model.CourseFilter
import net.sysalin.smartlearning.data.model.MyCourse
import net.sysalin.smartlearning.data.model.Pass
import net.sysalin.smartlearning.ui.base.BaseItemViewModel
import paging.CastUiState
import repository.CourseRepository
import app.result.NoticeError
import app.result.Result
import app.preferences.AppPreferences

class MyStudyRoomViewModel(
    private val repository: CourseRepository
) : BaseItemViewModel<MyCourse>() {

    /**
     * Only ever set to true, so it works as a "load finished" signal; setValue notifies observers
     * even when the value is unchanged.
     */
    private val loadingState = MutableLiveData<Boolean>()
    val loadingStateLive: LiveData<Boolean> get() = loadingState
    val paging = CastUiState<MyCourse>()
    override fun getItems(): LiveData<List<MyCourse>> = paging.items

    val passes = MutableLiveData<List<Pass>>()

    val courseFilter = MutableLiveData<CourseFilter>()
    val filterState = CourseFilterState()

    val loadingEvent = MutableLiveData<SingleEvent<Boolean>>()
    val deleteSuccessEvent = MutableLiveData<SingleEvent<Boolean>>()
    val deleteFailureEvent = MutableLiveData<SingleEvent<Boolean>>()

    // 初期化(現在受講中リスト画面の初期loadingData等)
    override fun reload() {

        // Restores every filter, including sort "1", before loading from the first page.
        filterState.run {
            sort = "1"
            subjectFilter = null
            teacherFilter = null
            keyword = ""
            kind = null
            period = null
        }

        loadCourses(true)
    }

    /**
     * Takes a pass course out of the study room (study/contain.asp with mode "del"); on success the
     * list is loaded again with the same filter.
     */
    fun requestDeletePassCourse(params: HashMap<String, String>) {
        // The fragment blocks touches until the false event below.
        loadingEvent.value = SingleEvent(true)
        repository.putPassCourse(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                loadingEvent.value = SingleEvent(false)
                when (result) {
                    is Result.Success -> {
                        deleteSuccessEvent.value = SingleEvent(true)
                        // Reloads from the first page with the current filters. If a load is
                        // already running, loadCourses drops this call.
                        loadCourses(true)
                    }
                    is Result.Error -> deleteFailureEvent.value = SingleEvent(true)
                }
            }
            .addTo(disposables)
    }

    //True to reset the paging.
    fun loadCourses(reset: Boolean = true) {
        // A reset requested while loading is dropped, not queued.
        if (isLoading()) {
            return
        }

        if (reset) {
            // Resetting first makes item_pos come from the reset position.
            paging.reset()
        }

        showLoading()

        // Missing subject or teacher filters are sent as empty strings. kbn_cds is fixed at "2",
        // matching the filter picked from the response below.
        repository.getMyCourse(
                hashMapOf(
                    "acc_key" to AppPreferences.instance.accKey,
                    "sort" to filterState.sort,
                    "kbn_cds" to "2",
                    "sub_cds" to (filterState.subjectFilter?.subjectCd ?: ""),
                    "tec_cds" to (filterState.teacherFilter?.teacherCd ?: ""),
                    "item_pos" to paging.position.toString(),
                    "item_per_page" to paging.perPage
                )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        hideLoading()
                        val response = result.data

                        // filterState observes courseFilter only long enough for this synchronous
                        // setValue to reach it. If courseFilter already held a value, filterState
                        // first receives that old value on registration. A response without a "2"
                        // filter delivers null.
                        if (paging.isFirstPage()) {
                            // 区分コード"2"のフィルタをfilterStateに反映する
                            courseFilter.observeForever(filterState)
                            courseFilter.value = response.filters.firstOrNull { it.kbnCd == "2" }
                            courseFilter.removeObserver(filterState)
                        }
                        // Stores the page and the total count, from which hasMore is derived
                        // for the scroll listener.
                        paging.append(response.myCourses, response.countOfCourse)
                        // update passes
                        passes.value = response.passes
                        loadingState.value = true
                    }
                    is Result.Error -> {
                        hideLoading()
                        // Paging restarts on failure, while passes keep their last value.
                        paging.reset()
                        // NoticeError goes to the fatal path, whose dialog in the fragment
                        // finishes the activity.
                        when (result.errorEntity) {
                            is NoticeError -> {
                                postFatalError(result.errorEntity)
                            }
                            else -> {
                                postError(result.errorEntity)
                            }
                        }
                    }
                }
            }
            .addTo(disposables)
    }
}
