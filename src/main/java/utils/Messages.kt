package utils

import android.content.Context
import android.widget.Toast

/** Shows [message] briefly at the bottom of the screen. */
fun showMessage(context: Context, message: String) {
    // A toast needs a thread with a Looper, normally the main thread.
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
