/*
 * A base for list screens that works out whether the screen is empty and idle from the subclass's
 * items and the inherited loading flag. It also carries two one-shot error streams. emptyState and
 * each call to observeEmptyState build a mediator that recomputes from the current values of both
 * sources whenever either one changes.
 */
package net.sysalin.smartlearning.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.event.SingleEvent
import app.result.ErrorEntity

abstract class BaseItemViewModel<T> : DisposableViewModel() {

    protected abstract fun getItems(): LiveData<List<T>>

    abstract fun reload()

    // loading 과 items를 기반으로 생성되고, 이 값을 관찰함으로서 loading과 items에 대해 각각 값을 관찰하지 않아도 처리가 가능함

    val errorEventData = MutableLiveData<SingleEvent<ErrorEntity>>() // 에러메세지를 알럿형태로 처리
    val errorEvent = errorEventData as LiveData<SingleEvent<ErrorEntity>>

    val fatalErrorData = MutableLiveData<SingleEvent<ErrorEntity>>() // 에러에 따른 후속작업 처리를 위해 사용
    val fatalErrorEvent = fatalErrorData as LiveData<SingleEvent<ErrorEntity>>

    /**
     * It is lazy so the abstract getItems is not called during base construction, before the
     * subclass's fields are set.
     */
    private val emptyStateHolder = lazy {
        MediatorLiveData<Boolean>().apply {
            addSource(getItems(), EmptyStateSource(this, this@BaseItemViewModel))
            addSource(loading, LoadingSource(this, this@BaseItemViewModel))
        }
    }

    val emptyState: MediatorLiveData<Boolean>
        get() = emptyStateHolder.value

    private class EmptyStateSource(
        private val data: MediatorLiveData<Boolean>,
        private val model: BaseItemViewModel<*>
    ) : Observer<List<*>?> {
        override fun onChanged(value: List<*>?) {
            data.value = isEmptyIdle(model, model.getItems(), model.loading)
        }
    }

    private class LoadingSource(
        private val data: MediatorLiveData<Boolean>,
        private val model: BaseItemViewModel<*>
    ) : Observer<Boolean?> {
        override fun onChanged(value: Boolean?) {
            data.value = isEmptyIdle(model, model.getItems(), model.loading)
        }
    }

    /**
     * Each call returns a new mediator with the same rule as emptyState.
     */
    fun observeEmptyState(): LiveData<Boolean> {
        return MediatorLiveData<Boolean>().apply {
            addSource(getItems()) {
                value = isEmptyIdle(this@BaseItemViewModel, getItems(), loading)
            }
            addSource(loading) {
                value = isEmptyIdle(this@BaseItemViewModel, getItems(), loading)
            }
        }
    }

    companion object {

        fun isEmptyIdle(model: BaseItemViewModel<*>, items: LiveData<*>, loading: LiveData<Boolean>): Boolean {
            // A null loading value counts as not loading. For example, loading null with items []
            // gives true, loading true with [] gives false, and loading false with [a] gives
            // false.
            return !(loading.value ?: false) && (items.value as Collection<*>?).isNullOrEmpty()
        }

        fun isContentVisible(model: BaseItemViewModel<*>, items: LiveData<*>, loading: LiveData<Boolean>): Boolean {
            // This is true only while loading is true and the list is null or empty.
            return (items.value as Collection<*>?).isNullOrEmpty() && (loading.value ?: false)
        }
    }

    fun postError(errorEntity: ErrorEntity) {
        // setValue must run on the main thread, so posting from a background thread throws.
        errorEventData.value = SingleEvent(errorEntity)
    }

    fun postFatalError(errorEntity: ErrorEntity) {
        fatalErrorData.value = SingleEvent(errorEntity)
    }
}
