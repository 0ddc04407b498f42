package util

/** The app's dp conversion (app.display.dpToPx) in the property form the settings screens use. */
val Int.dpToPx: Int
    get() = app.display.dpToPx(this)
