/*
 * On click, opens the notice's link with ACTION_VIEW in whatever app can handle it; if the link is
 * empty, the click does nothing.
 */
package notice

import android.content.Intent
import android.net.Uri
import android.view.View

import app.course.Notice

class OpenLinkListener(private val item: Notice) : View.OnClickListener {
    override fun onClick(v: View) {
        if (item.getLink().isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()))
            v.context.startActivity(intent)
        }
    }
}
