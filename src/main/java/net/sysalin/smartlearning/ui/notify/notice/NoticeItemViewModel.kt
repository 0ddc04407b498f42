/*
 * Requests the notice list on demand and holds the latest result for the list screen.
 * fetchNotices, also reached through reload, guards against overlap with isLoading and calls
 * showLoading, and both the Success and Error branches call hideLoading to end the loading window.
 */
package net.sysalin.smartlearning.ui.notify.notice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.course.Notice
import repository.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.sysalin.smartlearning.ui.base.BaseItemViewModel
import app.preferences.AppPreferences
import app.result.Result

class NoticeItemViewModel(
    private val repository: Repository
) : BaseItemViewModel<Notice>() {

    private val mutableNotices: MutableLiveData<List<Notice>> = MutableLiveData()
    val notices: LiveData<List<Notice>> get() = mutableNotices

    override fun getItems(): LiveData<List<Notice>> {
        return notices
    }

    override fun reload() {
        fetchNotices()
    }

    fun fetchNotices() {
        if (isLoading()) return
        showLoading()

        val preferences = AppPreferences
        val params = mapOf(
            Pair("acc_key", preferences.accKey),
            Pair("dom_cd", preferences.domainType)
        )

        // subscribeOn moves the repository call to the IO scheduler, and observeOn returns results
        // to the main thread, which LiveData.value assignment requires.
        val disposable = repository.getNoticeList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is Result.Success -> {
                        hideLoading()
                        // A success replaces the whole list with the response's notices rather
                        // than appending to it.
                        mutableNotices.value = it.data.notices
                    }
                    is Result.Error -> {
                        hideLoading()
                    }
                }
            }
        // Registered in disposables so it is released with the view model.
        disposable.addTo(disposables)
    }
}
