/*
 * Base type for every mapped error, with a nested NetworkError for request failures.
 */
package app.result

abstract class ErrorEntity(open val message: String? = "") {

    class NetworkError(override val message: String) : ErrorEntity(message)

}
