/*
 * changeDomain saves a new domain code in AppPreferences and posts it as a SingleEvent on
 * domainResult, which ChangeDomainActivity observes.
 */
package net.sysalin.smartlearning.ui.settings.domain

import app.preferences.AppPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.SingleEvent
import app.model.ExamDomain

class ChangeDomainViewModel : ViewModel() {

  /**
   * Read once when the view model is created and not updated by changeDomain, so isCurrentDomain
   * compares against this starting value.
   */
  val currentDomain = AppPreferences.instance.domainType

  val domainResult = MutableLiveData<SingleEvent<String>>()

  fun changeDomain(exam: ExamDomain) {
    val code = exam.code
    val preferences = AppPreferences.instance
    if (code != preferences.domainType) {
      preferences.domainType = code

      domainResult.value = SingleEvent(code)
    }
  }

  fun isCurrentDomain(exam: ExamDomain): LiveData<Boolean> {
    // Each call returns a new LiveData holding a fixed value.
    return MutableLiveData<Boolean>().apply { value = exam.code == currentDomain }
  }
}
