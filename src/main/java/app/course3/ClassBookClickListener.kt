/*
 * When a class book row is tapped, opens the book's URL through openWebPage, passing the
 * class-book string resource as the third argument.
 */
package app.course3

import android.view.View
import course.Book as ClassBook
import app.util.openWebPage
import net.sysalin.smartlearning.android.R

class ClassBookClickListener(private val item: ClassBook) : View.OnClickListener{
    override fun onClick(view: View) {
        openWebPage(view.context, item.url,
            view.context.getString(R.string.common_tv_class_book)
        )
    }
}
