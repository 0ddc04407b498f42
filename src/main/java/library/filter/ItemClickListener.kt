/*
 * Forwards a row click to the holder's callback, passing the position and course captured when the
 * row was bound.
 */
package library.filter

import android.view.View
import app.course2.CourseEntity

class ItemClickListener(private val holder: LibraryAdapter.ItemViewHolder,
                        private val position: Int,
                        private val item: CourseEntity):
        View.OnClickListener {
    override fun onClick(view: View) {
        holder.clickListener.invoke(position, item)
    }

}
