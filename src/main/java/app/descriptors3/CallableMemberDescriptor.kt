/*
 * A callable member that has a scope, a visibility and a name, and reports the class that owns it.
 */
package app.descriptors3

interface CallableMemberDescriptor : DeclarationScope, DeclarationWithVisibility, NamedDeclarationBase {
    fun getOwnerClass(): ClassDescriptor
}
