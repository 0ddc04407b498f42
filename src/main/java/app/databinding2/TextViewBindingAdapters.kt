/*
 * Sets TextView content from bindings: it joins up to four optional strings into one line, or
 * tints the background from a color-code string.
 */
@file:JvmName("TextViewBindingAdapters")

package app.databinding2

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter(
    value = ["title", "division", "content", "unit"],
    requireAll = false
)
/**
 * For title "Age", division ":", content "12" and unit "y", the text is "Age: 12y"; the space
 * always sits between division and content.
 */
fun TextView.bindTitleContent(
    title: String?,
    division: String?,
    content: String?,
    unit: String?
) {
    // Null title, division, content and unit become empty.
    text = StringBuilder(title ?: "")
        .append(division ?: "")
        .append(" ")
        .append(content ?: "")
        .append(unit ?: "")
        .toString()
}

@BindingAdapter("setBackGroundHexColor")
fun TextView.bindBackgroundHexColor(colorCode: String?) {
    // Any exception thrown while parsing or tinting is swallowed, leaving the background
    // unchanged.
    try {
        if (Build.VERSION.SDK_INT >= 29) {
            background.colorFilter = BlendModeColorFilter(Color.parseColor(colorCode), BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            background.setColorFilter(Color.parseColor(colorCode), PorterDuff.Mode.SRC_ATOP)
        }
    } catch (exception: Exception) {

    }
}
