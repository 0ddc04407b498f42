/*
 * A named item that holds an ordered list of other named items.
 */
package app.descriptors3

interface NamedListHolder : NamedDescriptor {
    val namedItems: List<NamedDescriptor>
}
