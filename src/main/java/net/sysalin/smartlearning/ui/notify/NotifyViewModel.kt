package net.sysalin.smartlearning.ui.notify

import androidx.lifecycle.ViewModel
import app.preferences.AppPreferences
import net.sysalin.smartlearning.data.model.NotifyRegistrationDate
import repository.Repository

/**
 * Records what the notify screen has shown as read. Each category's stamp is the registration
 * date of its newest post as home reported it, the value home compares against to draw its
 * new-post dot; notices and teacher news are kept per exam domain, notes in one stamp.
 */
class NotifyViewModel(
    private val repository: Repository,
    private val registrationDate: NotifyRegistrationDate
) : ViewModel() {

    /**
     * Marks the category of the page at [pageIndex] read. A date home did not report (0) is not
     * written, so an earlier stamp is never lowered.
     */
    fun markRead(pageIndex: Int) {
        // The domain is read on each call, so stamps go under the domain current when the page is
        // shown.
        val domain = AppPreferences.instance.domainType
        when (pageIndex) {
            // Each category writes through its own repository call. Swapping two of them would
            // clear the wrong dot.
            NotifyActivity.PAGE_NOTICE -> registrationDate.lastNoticeReg.takeIf { it > 0 }
                ?.let { repository.saveDeviceTime(domain, it) }
            NotifyActivity.PAGE_NOTE -> registrationDate.lastNoteReg.takeIf { it > 0 }
                ?.let { repository.setSyncTime(it) }
            NotifyActivity.PAGE_TEACHER_NEWS -> registrationDate.lastNewsReg.takeIf { it > 0 }
                ?.let { repository.saveLastSync(domain, it) }
        }
    }
}
