package u7


/**
 * Function type that also reports its parameter count through arity.
 */
public interface FunctionBase<R> : Function<R> {
    /**
     * The arity of the function or lambda.
     */
    val arity: Int
}
