package app.text

import java.text.Collator
import java.util.Locale

/** Orders labels for the filter chips in Korean dictionary order; null sorts first. */
object StringCompare {
    private val collator: Collator = Collator.getInstance(Locale.KOREAN)

    /**
     * Two nulls compare equal, and a null sorts before any non-null string.
     */
    fun compare(a: String?, b: String?): Int = when {
        a == null -> if (b == null) 0 else -1
        b == null -> 1
        else -> collator.compare(a, b)
    }
}
