package app.trace

/**
 * function에 실행할 동작을 제공해야 한다.
 * @property action Function0<Unit>
 * @constructor
 */
internal class ActionTrace(
    val action: () -> Unit,
    tag: String,
    isSynchronous: Boolean,
    name: String,
    isEnabled: Boolean
) : Trace(name, isEnabled) {
    /**
     * This runs the action but always returns -1, so no elapsed time is measured.
     */
    override fun elapsed(): Long = action().let { -1L }
}
