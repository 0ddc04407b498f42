/*
 * A declaration that holds functions, looks one up by qualified name, and reports whether it is
 * inline.
 */
package app.descriptors3

import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe

interface DeclarationScope : DeclarationDescriptor {
    val functions: Collection<FunctionDescriptor>

    fun findFunction(name: FqNameUnsafe): FunctionDescriptor

    val isInline: Boolean
}
