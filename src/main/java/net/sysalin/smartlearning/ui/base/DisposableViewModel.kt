/*
 * A ViewModel base owning one CompositeDisposable, which onCleared disposes, so subscriptions
 * added to it end with the ViewModel. It also holds a loading flag exposed read-only, which reads
 * as false until first set.
 */
package net.sysalin.smartlearning.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable

abstract class DisposableViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState

    fun isLoading(): Boolean = loading.value ?: false

    fun showLoading() {
        loadingState.value = true
    }

    fun hideLoading() {
        loadingState.value = false
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
