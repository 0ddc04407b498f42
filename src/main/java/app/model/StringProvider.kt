/*
 * Abstracts lookup of a string by resource ID; ContextStringProvider implements it using a
 * Context.
 */
package app.model

import androidx.annotation.StringRes

interface StringProvider {
    fun getString(@StringRes resId: Int): String
}
