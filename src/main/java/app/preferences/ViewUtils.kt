/*
 * View helpers: a vertical divider decoration for lists, UTF-8 URL decoding, and setting a view's
 * margins.
 */
package app.preferences

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.widget.DividerItemDecoration
import java.net.URLDecoder

fun addRecyclerDecoration(
    recyclerView: RecyclerView,
    @DrawableRes drawableRes: Int,
    startWithFirst: Boolean,
    endWithLast: Boolean
) = with(recyclerView) {
    val itemDecoration = DividerItemDecoration(
        context,
        RecyclerView.VERTICAL,
        startWithFirst,
        endWithLast
    )
    val drawable = ContextCompat.getDrawable(context, drawableRes)

    // If the drawable resource cannot be loaded, no decoration is added at all.
    if (drawable != null) {
        itemDecoration.drawable = drawable
        addItemDecoration(itemDecoration)
    }
}

/**
 * Both "%20" and "+" decode to a space; a malformed escape such as "%G1" throws
 * IllegalArgumentException.
 */
fun decodeUrl(url: String?): String = URLDecoder.decode(url, "UTF-8")

fun setViewMargins(
    view: View,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
) = with(view.layoutParams as ViewGroup.MarginLayoutParams) {
    setMargins(left, top, right, bottom)
    // Assigning the params back makes the view request a new layout, so the new margins take
    // effect.
    view.layoutParams = view.layoutParams
}
