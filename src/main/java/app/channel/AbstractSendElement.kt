/*
 * Linked-list node acting as a SendElement whose offerResult is always OFFER_SUCCESS; subclasses
 * implement completeSend.
 */
package app.channel

import kotlinx.coroutines.internal.LockFreeLinkedListNode

public abstract class AbstractSendElement<in E : Any> : LockFreeLinkedListNode(),
    SendElement<E> {
    override val offerResult: Any get() = ChannelSymbols.OFFER_SUCCESS

    abstract fun completeSend(closed: Closed<*>)
}
