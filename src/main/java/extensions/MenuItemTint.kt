package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem

/** Shows [item] with its title drawn in [color] (a popup menu's action for the lecture's state). */
fun tint(item: MenuItem, color: Int) {
    // A hidden item is made visible here, so callers need not do it themselves.
    item.isVisible = true
    item.title = SpannableString(item.title).apply {
        // The span covers the whole title, from 0 to its length, and only the color changes.
        setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }
}
