/*
 * Value that carries only a name, one case of ValueBase.
 */
package app.descriptors

class NamedValue(val name: String) : ValueBase() {
}
