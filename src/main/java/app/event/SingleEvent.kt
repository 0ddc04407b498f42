/*
 * Wraps a value so that getContentIfNotHandled returns it once and then null. The content property
 * stays readable directly.
 */
package app.event

open class SingleEvent<out T>(val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? =
            if (hasBeenHandled) null
            else {
                hasBeenHandled = true
                content
            }
}
