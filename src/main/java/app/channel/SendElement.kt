/*
 * Contract for a queued send: its offerResult, tryResumeSendWith with an optional PrepareOp
 * returning a Symbol or null, and resumeSend.
 */
package app.channel

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

public interface SendElement<in E : Any> {
    val offerResult: Any
    fun tryResumeSendWith(element: E, otherOp: LockFreeLinkedListNode.PrepareOp?): Symbol?
    fun resumeSend(element: E)
}
