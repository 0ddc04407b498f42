/*
 * A Kotlin type that exposes an inner type and a definitely-not-null flag.
 */
package app.descriptors3

interface DefinitelyNotNullType : KotlinType {
    val isDefinitelyNotNull: Boolean

    val innerType: KotlinType
}
