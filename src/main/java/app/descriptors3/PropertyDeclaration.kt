/*
 * A callable member for a property, with its type and its lateinit and const flags.
 */
package app.descriptors3

interface PropertyDeclaration : CallableMemberDescriptor {
    val returnType: KotlinType

    val isLateinit: Boolean

    val isConst: Boolean
}
