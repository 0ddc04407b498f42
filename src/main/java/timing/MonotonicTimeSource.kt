/*
 * The single nanosecond-unit source; its marks come from System.nanoTime.
 */
package timing

import java.util.concurrent.TimeUnit

object MonotonicTimeSource : AbstractTimeSource(TimeUnit.NANOSECONDS) {

  override fun toString(): String = "TimeSource(System.nanoTime())"

}
