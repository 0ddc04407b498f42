/*
 * Maps the home screen reply over ResultResponse: events, best and new books, banners, popups and
 * a notification time list, each read by its JSON key.
 */
package net.sysalin.smartlearning.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeResponse(
    @SerializedName("events")
    private val _events: List<ProgressEvent>?,

    @SerializedName("bestbooks")
    private val _bestBooks: List<BestBook>?,

    @SerializedName("newbooks")
    private val _newBooks: List<NewBook>?,

    @SerializedName("banners")
    private val _banners: List<Banner>?,

    @SerializedName("popups")
    private val _popups: List<Popup>?,

    @SerializedName("noti_time")
    private val _notifyInfoList: List<NotifyRegistrationDate>?
) : ResultResponse() {

    /**
     * Each list getter turns a missing or null array into an empty list, so screens can iterate
     * without null checks.
     */
    val banners: List<Banner> get() = _banners ?: emptyList()

    val bestBooks: List<BestBook> get() = _bestBooks ?: emptyList()

    val events: List<ProgressEvent> get() = _events ?: emptyList()

    val newBooks: List<NewBook> get() = _newBooks ?: emptyList()

    /**
     * Only the first entry is used; a null or empty list gives null.
     */
    val notifyInfo: NotifyRegistrationDate? get() = _notifyInfoList?.firstOrNull()

    /**
     * As with the other lists, a null popups array reads as empty.
     */
    val popups: List<Popup> get() = _popups ?: emptyList()
}
