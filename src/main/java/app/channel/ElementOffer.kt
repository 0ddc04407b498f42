package app.channel

/**
 * Single-method interface, so a lambda can stand in for it.
 */
public fun interface ElementOffer<T> {
    /**
     * Sends the [element] to the channel.
     */
    fun offer(element: T): Boolean
}
