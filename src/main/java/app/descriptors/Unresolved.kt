/*
 * Data-free singleton case of ValueBase, compared by identity.
 */
package app.descriptors

object Unresolved : ValueBase() {

}
