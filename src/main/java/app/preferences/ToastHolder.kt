/*
 * Process-wide slot where code can store and later read back a single Toast, or null.
 */
package app.preferences

import android.widget.Toast

object ToastHolder {
    var toast: Toast? = null
}
