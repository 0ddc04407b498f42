package timing

import java.util.concurrent.TimeUnit

class Duration {

  /**
   * Stateless helper; no Duration instance ever holds a value.
   */
  companion object {

    /**
     * Converts a value in nanoseconds to the specified time [unit].
     */
    fun convertFromNanos(d: Double, unit: TimeUnit): Double =
            e0.DurationUnitConversion.convert(d, TimeUnit.NANOSECONDS, unit)

  }
}
