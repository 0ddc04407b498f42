/*
 * Declares a one-method callback that asks its implementer to refresh.
 */
package course.booklist

interface BookListSheetListener {
    fun refresh()
}
