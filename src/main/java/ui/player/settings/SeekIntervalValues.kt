/*
 * Seek interval choices in ascending order; list row positions index directly into this array.
 */
package ui.player.settings

object SeekIntervalValues {
    val seekIntervals = intArrayOf(5, 10, 20, 30, 60, 90,120, 180, 300)
}
