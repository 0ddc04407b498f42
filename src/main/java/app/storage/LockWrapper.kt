/*
 * A Synchronizer that passes lock and unlock to a wrapped java.util.concurrent Lock. The default
 * is a new ReentrantLock, so each instance guards separately unless a lock is shared.
 */
package app.storage

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(@JvmField val lock: Lock = ReentrantLock()) : Synchronizer {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
