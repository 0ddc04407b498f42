package listener

import app.course.PassInfo

/** Told which pass card of the study room was tapped. */
interface PassClickListener {
    /**
     * Called with the PassInfo of the tapped card.
     */
    fun onPassClick(passInfo: PassInfo)
}
