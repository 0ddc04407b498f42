/*
 * Fetches the note list and publishes it to observers. reload and fetchNotes pass the account key
 * and domain code from AppPreferences to repository.getNoteList, and a successful result replaces
 * mutableNotes, which is exposed read-only as notes and getItems.
 */
package net.sysalin.smartlearning.ui.notify.note

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.course.Note
import repository.Repository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import net.sysalin.smartlearning.ui.base.BaseItemViewModel
import app.preferences.AppPreferences
import app.result.Result

class NoteItemViewModel(
    private val repository: Repository
) : BaseItemViewModel<Note>()  {

    private val mutableNotes: MutableLiveData<List<Note>> = MutableLiveData()
    val notes: LiveData<List<Note>> get() = mutableNotes

    override fun getItems(): LiveData<List<Note>> {
        return notes
    }

    override fun reload() {
        fetchNotes()
    }

    fun fetchNotes() {
        if (isLoading()) return
        showLoading()

        // Preferences are read on every fetch, so a call made after the stored key changes sends
        // the new value.
        val preferences = AppPreferences
        val params = mapOf(
            Pair("acc_key", preferences.accKey),
            Pair("dom_cd", preferences.domainType)
        )

        val disposable = repository.getNoteList(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is Result.Success -> {
                        hideLoading()
                        mutableNotes.value = it.data.notes
                    }
                    is Result.Error -> {
                        hideLoading()
                    }
                }
            }
        // Added to disposables so the request is dropped together with the view model.
        disposable.addTo(disposables)
    }
}
