package u7

import j7.a_2

/**
 * Function type that also reports its parameter count through arity.
 */
public interface f_2<R> : a_2<R> {
    /**
     * The arity of the function or lambda.
     */
    val arity: Int
}
