package paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The pages of a list loaded page by page: the items so far, the server's total, whether more
 * pages remain, and the item_pos/item_per_page of the next request.
 */
class CastUiState<T> {

    private val pages = MutableLiveData<List<T>>()
    val items: LiveData<List<T>> = pages

    private val more = MutableLiveData<Boolean>()
    val hasMore: LiveData<Boolean> = more

    private val total = MutableLiveData<Int>()
    val itemCount: LiveData<Int> = total

    /** Offset of the next page's first item (item_pos). */
    var position = 0
        private set

    /** Page size sent as item_per_page. */
    var perPage = "20"

    fun isFirstPage(): Boolean = position == 0

    /** Adds a page; [count] is the server's total, so more remain while fewer items are held. */
    fun append(list: List<T>?, count: Int) {
        val page = list.orEmpty()
        // At position 0 the page replaces the list. With 20 held, a page of 20 and a total of 45
        // gives position 40 and more true; a later page of 5 gives 45 and more false.
        val all = if (position == 0) page else pages.value.orEmpty() + page
        position = all.size
        total.value = count
        // An empty page ends paging even when the total says more remain.
        more.value = page.isNotEmpty() && all.size < count
        pages.value = all
    }

    /** Back to before the first page. */
    fun reset() {
        position = 0
        // Loading stays stopped after a reset until the next append.
        more.value = false
        total.value = 0
        pages.value = emptyList()
    }
}
