/*
 * A channel whose offerInternal does not fail when the base offer fails: it appends the element to
 * the queue as a buffered send, and it retries the base offer while a SendElement other than
 * Closed sits at the tail.
 */
package app.channel

import t7.OneArgAction

public open class ConflatedChannel<E : Any>(
    onUndeliveredElement: OneArgAction<E, Unit>?
) : AbstractChannel<E>(onUndeliveredElement) {
    final override val isBufferAlwaysFull: Boolean get() = true
    final override val isBufferAlwaysEmpty: Boolean get() = true

    override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            when {
                result === ChannelSymbols.OFFER_SUCCESS -> return ChannelSymbols.OFFER_SUCCESS
                result === ChannelSymbols.OFFER_FAILED -> {
                    // Append the element to the queue unless a receiver or a closed token is already waiting at its tail
                    val sendBuffered = AbstractSendChannel.SendBuffered(element)
                    var receive: SendElement<*>?
                    while (true) {
                        // addNext links the node only while prev is still the node before queue;
                        // if another thread changed the tail, it fails and the tail is read again.
                        val prev = queue.prevNode
                        if (prev is SendElement<*>) {
                            receive = prev
                            break
                        }
                        if (prev.addNext(sendBuffered, queue)) {
                            receive = null
                            break
                        }
                    }
                    if (receive == null) return ChannelSymbols.OFFER_SUCCESS
                    // A SendElement at the tail that is not Closed falls through to the outer
                    // loop, which calls super.offerInternal again.
                    if (receive is Closed<*>) return receive
                    // Re-try operation
                }
                result is Closed<*> -> return result
                else -> error("Invalid offerInternal result $result")
            }
        }
    }
}
