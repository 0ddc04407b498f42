/*
 * Wraps a property as a Java property descriptor owned by the given class. Modality, visibility
 * and source come from the function passed as propertyDescriptor, and the name comes from
 * variable. The property counts as mutable exactly when a setter is supplied. It carries no
 * annotations and is marked as a declaration.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaPropertyDescriptor

class ClassPropertyDescriptor(
    ownerDescriptor: ClassDescriptor,
    propertyDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor,
    setter: kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor?,
    variable: PropertyDescriptor
) : JavaPropertyDescriptor(
    ownerDescriptor,
    AnnotationsImpl(emptyList()),
    propertyDescriptor.getModality(),
    propertyDescriptor.getVisibility(),
    setter != null,
    variable.getName(),
    propertyDescriptor.getSource(),
    null,
    kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
) {
}
