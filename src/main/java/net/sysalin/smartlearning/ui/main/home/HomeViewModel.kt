package net.sysalin.smartlearning.ui.main.home

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.preferences.AppPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.course.HomeWithCourses
import app.course.PassInfo
import repository.CourseRepository
import repository.Repository
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.sysalin.smartlearning.data.model.Banner
import net.sysalin.smartlearning.data.model.BestBook
import net.sysalin.smartlearning.data.model.MyCourse
import net.sysalin.smartlearning.data.model.NewBook
import net.sysalin.smartlearning.data.model.NotifyRegistrationDate
import net.sysalin.smartlearning.data.model.Pass
import net.sysalin.smartlearning.data.model.ProgressEvent
import net.sysalin.smartlearning.ui.base.BaseViewModel
import app.event.SingleEvent
import app.model.ExamDomain
import app.result.ErrorEntity
import app.result.ErrorEntity.NetworkError
import app.result.NoticeError
import app.result.Result
import app.data.notify.NotifyReadHistoryEntity

class HomeViewModel(
    private val repository: CourseRepository,
    private val gongRepository: Repository) : BaseViewModel() {

    val homeResponse = MutableLiveData<HomeWithCourses>()

    init {
        AppPreferences.instance.userId
    }

    val domainType = MutableLiveData<ExamDomain?>()

    /**
     * These derived streams recompute on each homeResponse assignment. They emit nothing until the
     * first successful load.
     */
    val myCourses: LiveData<List<MyCourse>> = homeResponse.map {
        it.courseResponse.myCourses
    }
    val passes: LiveData<List<Pass>> = homeResponse.map {
        it.courseResponse.passes
    }
    val events: LiveData<List<ProgressEvent>> = homeResponse.map { it.homeResponse.events }
    val bestBooks: LiveData<List<BestBook>> = homeResponse.map { it.homeResponse.bestBooks }
    val newBooks: LiveData<List<NewBook>> = homeResponse.map { it.homeResponse.newBooks }
    val banners: LiveData<List<Banner>> = homeResponse.map { it.homeResponse.banners }
    val notifyInfo: LiveData<NotifyRegistrationDate?> = homeResponse.map { it.homeResponse.notifyInfo }
    val hasNewPost = MutableLiveData<Boolean>()

    val serverErrorMessage = MutableLiveData<String>()
    /**
     * These are read-only views over the mutable fields, meant for observers.
     */
    val serverError: LiveData<String> = serverErrorMessage
    val networkErrorMessage = MutableLiveData<String>()
    val networkError: LiveData<String> = networkErrorMessage
    val unknownErrorMessage = MutableLiveData<String>()
    val unknownError: LiveData<String> = unknownErrorMessage

    val refreshEvent = MutableLiveData<SingleEvent<Boolean>>()
    val finishEvent = MutableLiveData<SingleEvent<Boolean>>()
    val courseDetailEvent = MutableLiveData<SingleEvent<PassInfo>>()
    val newPostEvent = MutableLiveData<SingleEvent<Boolean>>()

    /** The names the home bindings post under: toolbar buttons (settings, notices) and the add-course card. */
    val showSearchView get() = finishEvent
    val showCourseCardList get() = refreshEvent
    val selectedPassEvent get() = courseDetailEvent
    val showPassListEvent get() = newPostEvent

    val messageEvent = MutableLiveData<SingleEvent<String>>()


    fun checkNewPost(date: NotifyRegistrationDate?) {
        CoroutineScope(Dispatchers.IO).launch {
            val domainCd = AppPreferences.instance.domainType
            val history: NotifyReadHistoryEntity = gongRepository.getReadHistory(domainCd)
            // LiveData.value may only be set on the main thread, so the comparison and assignment
            // switch back here after the IO read.
            withContext(Dispatchers.Main) {
                // a post counts as new when a registration date is later than the last read stamp
                val hasNotice =
                    (history.readNoticeDateStamp >= (date?.lastNoticeReg?.toLong() ?: 0L))
                // A null date, or a null field in it, compares against 0. That category then
                // counts as read whenever its stamp is 0 or more.
                val hasNews =
                    (history.readNewsDateStamp >= (date?.lastNewsReg?.toLong() ?: 0L))
                val hasNote =
                    (AppPreferences.instance.readNoteDateStamp.toLong() >= (date?.lastNoteReg?.toLong()
                        ?: 0L))
                // The flag is true when any one of notice, news or note has a registration date
                // later than its read stamp. It is false only when all three stamps are at or past
                // their dates.
                hasNewPost.value = !(hasNotice && hasNews && hasNote)
            }
        }
    }

    open fun loadDomain() {
        val domainCd = AppPreferences.instance.domainType
        // An unknown domain code yields null here. loadHome still runs afterwards.
        domainType.value = ExamDomain.values().find { it.code == domainCd }
        loadHome()
    }


    fun loadHome() {
        // This guard drops repeat calls while a load is running. Both result branches call
        // hideLoading, so a finished load lets the next call through.
        if (isLoading()) return
        showLoading()
        // 도메인별로 이벤트, 베스트 Book, 신규 book, 배너이미지 보여주기
        val prefs = AppPreferences.instance
        val passParams = hashMapOf(
            "acc_key" to prefs.accKey, "dom_cd" to prefs.domainType
        )

        // Paging starts at item 0 with 9 per page, so only the first 9 courses are requested.
        val mycourseParams = hashMapOf(
            "acc_key" to prefs.accKey,
            "sort" to "1",
            "kbn_cds" to "2",
            "item_pos" to "0",
            "item_per_page" to "9"
        )
        repository.getCourseDetail(passParams, mycourseParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        hideLoading()
                        // Setting this one value refreshes every stream mapped from homeResponse
                        // at once.
                        homeResponse.value = result.data
                    }
                    is Result.Error -> {
                        hideLoading()
                        // NetworkError goes to networkError and NoticeError goes to serverError.
                        // Every other error entity falls through to unknownError.
                        when (result.errorEntity) {
                            is NetworkError -> {
                                networkErrorMessage.value = result.errorEntity.message
                            }
                            is NoticeError -> {
                                serverErrorMessage.value = result.errorEntity.message
                            }
                            else -> {
                                unknownErrorMessage.value = result.errorEntity.message
                            }
                        }
                    }
                }
            }.addTo(disposables)
    }
}
