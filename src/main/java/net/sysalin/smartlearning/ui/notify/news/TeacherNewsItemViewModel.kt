/*
 * Loads the teacher news list for a list screen. reload and fetchNews send the stored account key
 * and domain code to the repository, and the result lands in mutableNews, which callers read
 * through news or getItems. showLoading and hideLoading bracket each request.
 */
package net.sysalin.smartlearning.ui.notify.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.course.TeacherNews
import repository.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.sysalin.smartlearning.ui.base.BaseItemViewModel
import app.preferences.AppPreferences
import app.result.Result

class TeacherNewsItemViewModel(
    private val repository: Repository
) : BaseItemViewModel<TeacherNews>() {

    private val mutableNews: MutableLiveData<List<TeacherNews>> = MutableLiveData()
    val news: LiveData<List<TeacherNews>> get() = mutableNews

    override fun getItems(): LiveData<List<TeacherNews>> {
        return news
    }

    override fun reload() {
        fetchNews()
    }

    fun fetchNews() {
        // Returns without a request while isLoading() is true, so repeated reload calls do not
        // stack up subscriptions.
        if (isLoading()) return
        showLoading()

        val preferences = AppPreferences
        val params = mapOf(
            Pair("acc_key", preferences.accKey),
            Pair("dom_cd", preferences.domainType)
        )

        // The request runs on the IO scheduler and results come back on the main thread, where
        // assigning LiveData.value is allowed.
        val disposable = repository.getTeacherNews(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is Result.Success -> {
                        hideLoading()
                        mutableNews.value = it.data.news
                    }
                    is Result.Error -> {
                        hideLoading()
                    }
                }
            }
        // Tying the subscription to disposables lets it be disposed with the view model.
        disposable.addTo(disposables)
    }
}
