/*
 * Opens a cast's page in WebActivity when a row is tapped. The intent carries the URL, a title
 * made by formatting the teacher's name into a string resource, and a boolean flag. The tap is
 * ignored when the cast's URL is empty.
 */
package app.ui.cast

import android.content.Context
import android.content.Intent
import android.view.View
import app.course.Cast
import net.sysalin.smartlearning.android.R
import net.sysalin.smartlearning.ui.web.WebActivity

class CastPageClickListener(private val cast: Cast) : View.OnClickListener {
    override fun onClick(view: View) {
        val title = view.context.getString(R.string.format_teacher_cast).format(cast.teacherName)
        val context = view.context
        val url = cast.url

        // Launches only when there is a context and the URL is not empty, so a cast without a URL
        // does nothing.
        if(context != null && url.isNotEmpty()) {
            startActivity(context, title, url)
        }
    }

    private fun startActivity(context: Context, pageTitle: String, url: String) {
        // The extras are looked up by these plain string keys, so renaming a key changes what the
        // receiving activity finds under it.
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("page_title", pageTitle)
        intent.putExtra("mega_cast", true)
        context.startActivity(intent)
    }
}
