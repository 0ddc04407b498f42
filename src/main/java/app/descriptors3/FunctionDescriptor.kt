/*
 * A function declaration with its containing class, a suspend flag and named arguments; its return
 * type is a qualified name, not a KotlinType.
 */
package app.descriptors3

import kotlin.reflect.jvm.internal.impl.name.FqName

interface FunctionDescriptor : DeclarationDescriptor {
    fun getReturnType(): FqName

    val containingClass: ClassDescriptor

    val isSuspend: Boolean

    val arguments: Collection<NamedDescriptor>
}
