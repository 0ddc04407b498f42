package app.widget

/**
 * Receives how far a bottom sheet has been dragged open, from 0 to 1.
 */
interface ProgressListener {
    /**
     * This is called on every slide step of the sheet, so keep the work light.
     */
    fun onProgress(progress: Float)
}
