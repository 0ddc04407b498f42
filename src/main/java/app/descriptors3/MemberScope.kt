/*
 * A scope of members under a qualified name; it lists its subclass scopes and returns the class
 * descriptors that a caller-supplied name predicate selects.
 */
package app.descriptors3

import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name

interface MemberScope : DeclarationScope, DeclarationDescriptor {
    fun filterMembers(filter: (Name) -> Boolean): Collection<ClassDescriptor>

    val fqName: FqNameUnsafe

    val subclasses: Collection<MemberScope>
}
