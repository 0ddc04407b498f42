/*
 * Abstract linked-list node declaring tryResume with a PrepareOp, resume and getResult; subclasses
 * supply all three.
 */
package app.channel

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.Symbol

public abstract class ClosedElement : LockFreeLinkedListNode() {
    abstract fun tryResume(otherOp: LockFreeLinkedListNode.PrepareOp): Symbol?
    abstract fun resume()
    abstract fun getResult(): Any?
}
