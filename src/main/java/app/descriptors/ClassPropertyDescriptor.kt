package app.descriptors

import annotations.AnnotationSet
import descriptor.ClassDescriptor
import descriptor.VariableDeclaration

/**
 * Its mutability comes from whether a setter is supplied; annotations are always empty.
 */
class ClassPropertyDescriptor(
    ownerDescriptor: ClassDescriptor,
    propertyDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.h_2,
    setter: kotlin.reflect.jvm.internal.impl.descriptors.h_2?,
    variable: VariableDeclaration
) : PropertyDescriptorBase(
    ownerDescriptor,
    AnnotationSet.EMPTY,
    propertyDescriptor.l(),
    propertyDescriptor.getVisibility(),
    setter != null,
    variable.getName(),
    propertyDescriptor.v(),
    null,
    kotlin.reflect.jvm.internal.impl.descriptors.b_2.a_2.DECLARATION,
    false,
    null
) {
}
