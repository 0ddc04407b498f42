/*
 * A descriptor that is both a scope and a type, with type arguments, its containing classifier, a
 * vararg flag, and a signature and a JVM name as strings.
 */
package app.descriptors3

interface PropertyDescriptor : DeclarationScope, KotlinType {
    val containingDeclaration: ClassifierDescriptor

    val typeArguments: List<KotlinType>

    val isVararg: Boolean

    val signature: String

    val jvmName: String
}
