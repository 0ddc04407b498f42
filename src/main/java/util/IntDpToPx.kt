package util

import android.content.res.Resources

/** This many density-independent pixels in pixels of the device's screen, rounded. */
val Int.dpToPx: Int
    get() = Math.round(this * Resources.getSystem().displayMetrics.density)
