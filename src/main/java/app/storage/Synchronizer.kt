/*
 * The lock and unlock contract that LockWrapper and NoOpLock implement; with LockWrapper, each
 * lock call needs a matching unlock.
 */
package app.storage

interface Synchronizer {
    fun lock()

    fun unlock()

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
