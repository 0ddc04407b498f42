/*
 * Error carrying the restart message for notice codes "2003" and "1006".
 */
package app.result

class NoticeError(override val message: String) : ErrorEntity(message)
