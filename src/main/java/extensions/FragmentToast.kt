package extensions

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows [message] briefly over the fragment's screen; nothing while it is detached. */
fun toast(fragment: Fragment, message: String) {
    // A detached fragment has no context, and that is what the early return checks.
    val context = fragment.context ?: return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
