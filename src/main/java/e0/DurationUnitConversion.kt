package e0

import java.util.concurrent.TimeUnit

/**
 * Unit conversion for the time marks in the timing package.
 */
object DurationUnitConversion {
    /**
     * Converts [value], measured in [sourceUnit], to [targetUnit] without rounding to whole units.
     */
    fun convert(value: Double, sourceUnit: TimeUnit, targetUnit: TimeUnit): Double {
        // TimeUnit.convert truncates, so this is 0 whenever targetUnit is larger than sourceUnit.
        val targetPerSource = targetUnit.convert(1, sourceUnit)
        if (targetPerSource > 0) return value * targetPerSource
        // The reverse case divides. For example, 1500 milliseconds to seconds gives 1500 / 1000 =
        // 1.5.
        return value / sourceUnit.convert(1, targetUnit)
    }
}
