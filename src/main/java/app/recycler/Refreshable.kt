/*
 * Contract for objects that can be refreshed through one no-argument call.
 */
package app.recycler

interface Refreshable {

    fun refresh() : Unit

}
