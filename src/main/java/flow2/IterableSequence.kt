/*
 * Sequence2 that wraps an iterable and flushes the given sink once at construction.
 */
package flow2

import okio.Sink

class IterableSequence(
    sink : Sink,
    val items : Iterable<Any?>
) : Sequence2 {
  init {
    sink.flush()
  }

}
