/*
 * A named item that carries a Kotlin type.
 */
package app.descriptors3

interface TypeOwner : NamedDescriptor {
    val type: KotlinType
}
