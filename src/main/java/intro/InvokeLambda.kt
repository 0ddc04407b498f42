/*
 * Wraps a block as a function object that only runs it.
 */
package intro

internal class InvokeLambda(private val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block.invoke()
    }
}
