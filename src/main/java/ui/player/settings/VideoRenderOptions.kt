/*
 * Parallel arrays: renderValues[i] is stored and applied for the label renderNames[i].
 */
package ui.player.settings

object VideoRenderOptions {
    val renderValues = intArrayOf(0, 1, 2, 3, 4, 5)
    val renderNames = arrayOf("기기 모델별(기본)", "2의 승수", "2배수", "4배수", "16배수", "32배수")
}
