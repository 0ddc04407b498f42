/*
 * Stands for a package by its Java class without full reflection. Listing its members throws,
 * while equality, hashing and its text form all come from jClass.
 */
package u7

class PackageReference : ClassBasedDeclarationContainer {
    override val jClass: Class<*>

    constructor (jClass: Class<*>, moduleName: String) {

        this.jClass = jClass
    }

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean =
        other is PackageReference && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
