/*
 * Carries a status code, optional data and a message; loading isn't stored.
 */
package net

class Resource<T>(val status: Int,
                       val data: T?,
                       val message: String?,
                       loading: Boolean = false
                      )
{

}
