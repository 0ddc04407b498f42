/*
 * An AbstractChannel that passes the undelivered-element action to its base and reports its buffer
 * as always full and always empty.
 */
package app.channel

import t7.OneArgAction

public open class RendezvousChannel<E : Any>(
    onUndeliveredElement: OneArgAction<E, Unit>?
) : AbstractChannel<E>(onUndeliveredElement) {
    final override val isBufferAlwaysFull: Boolean get() = true
    final override val isBufferAlwaysEmpty: Boolean get() = true
}
