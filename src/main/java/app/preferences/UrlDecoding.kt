package app.preferences

/** The models' form of [decodeUrl]: the receiver, URL-decoded as UTF-8. */
fun String.decodeUrl(): String = decodeUrl(this)
