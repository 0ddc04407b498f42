/*
 * Describes a class: its companion object, constructors, properties, members and nested functions,
 * its qualified name, and flags such as data, enum, final and inner.
 */
package app.descriptors3

import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassDescriptor : ClassifierDescriptor, DeclarationWithVisibility, TypeParameterOwner {
    val companionObject: ClassDescriptor

    /**
     * Holds only the property names; the full property declarations come from properties.
     */
    val propertyNames: Collection<Name>

    val isData: Boolean

    val isEnum: Boolean

    val members: Collection<ParameterListOwner>

    val properties: Collection<PropertyDeclaration>

    val fqName: FqNameUnsafe

    val constructors: Collection<ConstructorDescriptor>

    val isFinal: Boolean

    val nestedFunctions: Collection<PropertyDescriptor>

    val isInner: Boolean

    val flags: Int
}
