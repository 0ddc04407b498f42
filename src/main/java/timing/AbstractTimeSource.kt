/*
 * Creates marks from System.nanoTime; elapsedNow subtracts the stored reading from a fresh one and
 * hands the difference to e0.DurationUnitConversion.convert with the source's unit and
 * nanoseconds.
 */
package timing

import java.util.concurrent.TimeUnit

abstract class AbstractTimeSource(val unit: TimeUnit) {

  open fun markNow(): TimeMark = MonotonicMark(System.nanoTime(), this)

  class MonotonicMark (val startedAt: Long, val source: AbstractTimeSource,
                       offset: Double = 0.0) : TimeMark() {

    override fun elapsedNow(): Double {
                      val elapsed=System.nanoTime() - startedAt;
                      return e0.DurationUnitConversion.convert(elapsed.toDouble(), (source as MonotonicTimeSource).unit, TimeUnit.NANOSECONDS)

    }
  }
}
