/*
 * A Synchronizer whose lock and unlock do nothing, so callers guarded by it get no mutual
 * exclusion.
 */
package app.storage

object NoOpLock : Synchronizer {
    override fun lock() {}

    override fun unlock() {}
}
