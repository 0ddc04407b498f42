/*
 * Parallel arrays: decoderValues[i] is the stored value for the label decoderNames[i].
 */
package ui.player.settings

object VideoDecoderOptions {
    val decoderValues = intArrayOf(0, 1)
    val decoderNames = arrayOf("H/W", "S/W")
}
