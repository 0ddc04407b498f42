/*
 * Wraps a lambda as a DelayChangeListener, passing each delay straight through.
 */
package player.dialog

class DelayChangeListenerAdapter(
    private val callback: (Float) -> Unit
) : AudioDelayDialog.DelayChangeListener {

    override fun onDelayChanged(delaySeconds: Float) {
        callback(delaySeconds)
    }
}
