/*
 * Contract that turns result codes or throwables into ErrorEntity values.
 */
package app.result

interface ErrorMapper {

    fun fromErrorCode(msg: String? = null, errorCode: String): ErrorEntity

    fun fromThrowable(throwable: Throwable): ErrorEntity
}
