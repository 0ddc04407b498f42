/*
 * Lets a type supply a ChannelIterator, so a for loop can iterate over it.
 */
package app.channel

import kotlinx.coroutines.channels.ChannelIterator

public interface ChannelIterable<T> {
    public operator fun iterator(): ChannelIterator<T>
}
