package typefilter

import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import types.SimpleType

/**
 * Matches types whose classifier is a type alias or any type parameter, whatever declares it.
 */
object ClassOrAliasPredicate : (SimpleType) -> Boolean {

    override fun invoke(type: SimpleType): Boolean {
        val descriptor = type.constructor.declarationDescriptor
        return descriptor is TypeAliasDescriptor || descriptor is TypeParameterDescriptor
    }
}
