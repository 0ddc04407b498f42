/*
 * Loads a course's lecture and book lists plus the user's device record, and exposes them and
 * one-shot events as LiveData for a detail screen. Construction picks the path. With no courseInfo
 * it only raises the empty alert. Otherwise it starts both loads, and reload repeats them. Each
 * load runs its repository call on the io scheduler, handles the Result on the main thread, and
 * adds the subscription to the base class's disposables, so the results only ever reach LiveData
 * from the main thread.
 */
package net.sysalin.smartlearning.ui.main.myroom.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.event.SingleEvent
import course.Book
import app.course.CourseInfo
import app.course.Lecture
import app.db.DownloadRepositories
import app.db.LectureRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import app.preferences.AppPreferences
import repository.CourseRepository
import repository.Repository
import app.result.NoticeError
import app.result.Result

import net.sysalin.smartlearning.data.model.DeviceResponse
import net.sysalin.smartlearning.ui.base.BaseItemViewModel

class CourseDetailViewModel constructor(
    private val lectureRepository: CourseRepository,
    val deviceRepository: Repository,
    val courseInfo: CourseInfo?
) : BaseItemViewModel<Lecture>() {

    /**
     * Written only from a successful lecture-list response; getItems hands this same LiveData to
     * the base class.
     */
    private val mutableLectures = MutableLiveData<List<Lecture>>()
    val lectures: LiveData<List<Lecture>> = mutableLectures

    private val mutableBooks = MutableLiveData<List<Book>>()
    val books: LiveData<List<Book>> = mutableBooks

    private val deviceService: LectureRepository = DownloadRepositories.instance
    /**
     * The course's download rows, which give each lecture its download state. Built on first
     * access only; that access throws NullPointerException when courseInfo is null, so it must not
     * be touched unless a course was supplied.
     */
    val downloadStates by lazy {
        deviceService.getLectures(courseInfo?.courseSeq ?: throw NullPointerException())
    }

    val mutableEmptyAlert = MutableLiveData<SingleEvent<Boolean>>()
    /**
     * Holds the last device response, and is reset to null when the device request fails.
     */
    val mutableDevice = MutableLiveData<DeviceResponse?>()

    val mutableSelectedLecture = MutableLiveData<Lecture>()
    val selectedLecture: LiveData<Lecture> = mutableSelectedLecture

    val mutableNavigation = MutableLiveData<SingleEvent<Lecture>>()
    val navigation: LiveData<SingleEvent<Lecture>> = mutableNavigation

    val mutableRemoveConfirm = MutableLiveData<SingleEvent<Lecture>>()
    val removeConfirm: LiveData<SingleEvent<Lecture>> = mutableRemoveConfirm

    val mutableAddComplete = MutableLiveData<SingleEvent<Lecture>>()
    val addComplete: LiveData<SingleEvent<Lecture>> = mutableAddComplete

    val mutableAddFailed = MutableLiveData<SingleEvent<Lecture>>()
    val addFailed: LiveData<SingleEvent<Lecture>> = mutableAddFailed

    val mutableErrorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = mutableErrorMessage

    /** The account's sign-in is no longer valid. */
    val invalidUserInfo = MutableLiveData<SingleEvent<Boolean>>()

    override fun getItems(): LiveData<List<Lecture>> = lectures

    /**
     * With courseInfo null, no request is made at all and only the empty alert fires.
     */
    init {
        if (courseInfo == null) {
            mutableEmptyAlert.value = SingleEvent(true)
        } else {
            loadLectures()
            loadDevice(null)
        }
    }


    override fun reload() {
        loadLectures()
        loadDevice(null)
    }

    /**
     * onLoaded runs only on success, after mutableDevice is set, so a callback reading
     * mutableDevice sees the new value; on error it is skipped. Init and reload both pass null.
     */
    fun loadDevice(onLoaded: ((DeviceResponse) -> Unit)?) {
        val preferences = AppPreferences.instance

        // The request is keyed by the account key, device model and player id, read from
        // AppPreferences at call time.
        deviceRepository.getMyDevice(
            mapOf(
                "acc_key" to preferences.accKey,
                "model_nm" to preferences.deviceModel,
                "playerid" to preferences.playerId
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                when (result) {
                    is Result.Success -> {
                        mutableDevice.value = result.data
                        onLoaded?.invoke(result.data)
                    }
                    is Result.Error -> {
                        mutableDevice.value = null
                        mutableErrorMessage.value = result.errorEntity.message
                    }
                }
            }.addTo(disposables)


    }

    fun loadLectures() {
        // Returns early while a load is already in progress, so a reload during a pending request
        // is dropped rather than queued.
        if (isLoading()) return
        showLoading()

        // Reload reaches this even when courseInfo is null; the three course keys are then sent as
        // empty strings.
        lectureRepository.getLectureList(
            mapOf(
                "acc_key" to AppPreferences.instance.accKey,
                "app_no" to (courseInfo?.courseNo ?: ""),
                "app_seq" to (courseInfo?.courseSeq ?: ""),
                "chr_cd" to (courseInfo?.courseCode ?: "")
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result is Result.Success) {
                    hideLoading()
                    val response = result.data
                    // Books are set before lectures, so a lectures observer that reads books sees
                    // the books from the same response.
                    mutableBooks.value = response.books
                    mutableLectures.value = response.lectures
                } else if (result is Result.Error) {
                    hideLoading()
                    result.errorEntity.let { error ->
                        if (error is NoticeError) {
                            postFatalError(error)
                        } else {
                            postError(error)
                        }
                    }
                }
            }
            .addTo(disposables)
    }
}
