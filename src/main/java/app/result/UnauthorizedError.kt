/*
 * Singleton error for "401" when the mapper kind is neither notice nor detail.
 */
package app.result

object UnauthorizedError : ErrorEntity()
