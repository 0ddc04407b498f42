package app.result

/**
 * Outcome of a request; Error may still carry the response so callers can read its fields.
 */
sealed class Result<out T> {

    data class Success<out T>(val data: T) : Result<T>()

    /**
     * Error with additional data part.
     *
     */
    data class Error<out T>(val data: T? = null, val errorEntity: ErrorEntity) : Result<T>()
}
