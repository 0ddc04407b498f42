/*
 * Implements StringProvider by resolving string resource IDs through the wrapped Android Context.
 */
package app.model

import android.content.Context

class ContextStringProvider(
    val context: Context
) : StringProvider {
    override fun getString(resId: Int): String {
        return context.getString(resId)
    }
}
