/*
 * A Kotlin type that wraps another type, exposed as its base type.
 */
package app.descriptors3

interface ClassifierType : KotlinType {
    val baseType: KotlinType
}
