/*
 * Opens a note's HTML content in LocalWebActivity when a view is clicked, passing the content and
 * the note screen title as intent extras.
 */
package ui.note

import android.content.Context
import android.content.Intent
import android.view.View
import app.course.Note
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.web.LocalWebActivity

class NoteClickListener(val note: Note) : View.OnClickListener {
    override fun onClick(view: View) {
        val context: Context? = view.context
        val html = note.getContent()
        val title = view.context.getString(R.string.title_activity_note)
        if (context != null) {
            val intent = Intent(context, LocalWebActivity::class.java).apply {
                putExtra("html_content", html)
                // The title extra is added only when the string resource is non-empty; otherwise
                // the extra is absent.
                if (title.isNotEmpty()) {
                    putExtra("page_title", title)
                }
            }
            context.startActivity(intent)
        }
    }

}
