package settings

/**
 * Playback rate choices of the player settings, 0.5x to 2.0x in steps of 0.1x (the range of the
 * player's rate bar); list positions index this array.
 */
object PlaybackRateValues {
    /**
     * 16 entries, with 1.0f at index 5; index = (rate - 0.5) × 10, so 1.5x is at 10.
     */
    val playbackRates = floatArrayOf(
        0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f,
        1.3f, 1.4f, 1.5f, 1.6f, 1.7f, 1.8f, 1.9f, 2.0f
    )
}
