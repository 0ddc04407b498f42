package app.util

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.Fragment

/** Shows [message] briefly over the activity. */
fun showToast(activity: Activity, message: String) {
    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
}

/** Shows [message] briefly over the fragment's screen; nothing while it is detached. */
fun showToast(fragment: Fragment, message: String) {
    // context is null before attach and after detach; the toast is skipped then.
    val context = fragment.context ?: return
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
