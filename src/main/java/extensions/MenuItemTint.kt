package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem

/** Draws [item]'s title in [color] (a popup menu's highlighted action). */
fun tint(item: MenuItem, color: Int) {
    item.title = SpannableString(item.title).apply {
        setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
