package typefilter

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

// Matches types whose classifier is a type parameter declared by a type alias.
object TypeAliasParameterPredicate : (SimpleType) -> Boolean {
    override fun invoke(type: SimpleType): Boolean {
        // A null classifier or one that is not a type parameter gives false; only the declaring
        // container is checked.
        val descriptor = type.constructor.declarationDescriptor
        return descriptor is TypeParameterDescriptor
                && descriptor.containingDeclaration is TypeAliasDescriptor
    }
}
