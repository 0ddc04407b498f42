package timing

/**
 * Subclasses decide how elapsed time is measured from capture.
 */
abstract class TimeMark {

    /**
     * The time elapsed on the `source` of this time mark from the moment it was captured
     * to the moment when this function is invoked, in nanoseconds.
     */
    abstract fun elapsedNow(): Double

}
