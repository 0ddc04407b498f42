package app.result

/**
 * 401 is a special code.
 *
 */
class DetailError(override val message: String) : ErrorEntity(message)
