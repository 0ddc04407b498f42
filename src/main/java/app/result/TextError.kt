/*
 * Error holding the server message, or a fallback, for code "1001".
 */
package app.result

class TextError(override val message: String) : ErrorEntity(message)
