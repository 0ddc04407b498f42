package net.sysalin.smartlearning.ui.intro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.SingleEvent
import app.model.ExamDomain
import app.preferences.AppPreferences

/**
 * Stores the picked exam domain's code in preferences, then tells the screen to move on.
 */
class SelectDomainViewModel : ViewModel() {

    val domainSelectedEvent = MutableLiveData<SingleEvent<Boolean>>()

    fun selectDomain(domain: ExamDomain) {
        AppPreferences.instance.domainType = domain.code

        // The code is read back so the event fires only when the stored value matches a known
        // ExamDomain code.
        val savedDomain = AppPreferences.instance.domainType
        if (ExamDomain.values().any { it.code == savedDomain }) {
            domainSelectedEvent.value = SingleEvent(true)
        }
    }
}
