/*
 * A predicate over Kotlin reflection types. It returns true when the classifier descriptor of the
 * type is a type alias or a type parameter, and false for a class or a null descriptor.
 */
package typefilter

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

object ClassOrAliasPredicate : (SimpleType) -> Boolean {

    override fun invoke(type: SimpleType): Boolean {
        val descriptor = type.constructor.declarationDescriptor
        return descriptor is TypeAliasDescriptor || descriptor is TypeParameterDescriptor
    }
}
