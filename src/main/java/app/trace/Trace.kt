package app.trace

/**
 * 각 트레이스 객체를 선언할 상위 클래스.
 * @property name String
 * @property isEnabled Boolean
 * @property parent TraceScope?
 * @property startNanos Long
 * @constructor
 */
abstract class Trace(
    val name: String,
    val isEnabled: Boolean
) {
    /**
     * This stays null until a scope is assigned.
     */
    var parent: TraceScope? = null
    /**
     * -1 means no start time has been recorded yet.
     */
    var startNanos: Long = -1L

    override fun toString(): String = name

    /**
     * 트레이스를 실행한다.
     * @return Long
     */
    abstract fun elapsed(): Long
}
