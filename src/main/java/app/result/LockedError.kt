/*
 * Singleton error that the notice mapper returns for code "2138".
 */
package app.result

object LockedError : ErrorEntity()
