package timing

/**
 * A time source allows to capture a single "instant" in the time flow that can be
 * consequently [measured][TimeMark.elapsedNow] relative to the moment it was captured.
 */
object TimeSourceHolder {
  /**
   * Always MonotonicTimeSource, so every mark here is nanoTime-based.
   */
  val source = MonotonicTimeSource
  fun markNow(): TimeMark = source.markNow()

  override fun toString(): String = MonotonicTimeSource.toString()
}
