/*
 * Observer that runs the handler at most once per SingleEvent, skipping null events and content
 * already taken.
 */
package app.event

import androidx.lifecycle.Observer

class EventObserver<T>(private val handler: (T) -> Unit) : Observer<SingleEvent<T>?> {
    override fun onChanged(event: SingleEvent<T>?) {
        event?.getContentIfNotHandled()?.let {
            handler(it)
        }
    }
}
