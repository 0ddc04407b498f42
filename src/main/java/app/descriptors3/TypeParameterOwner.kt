/*
 * A declaration that declares an ordered list of type parameters.
 */
package app.descriptors3

interface TypeParameterOwner : DeclarationDescriptor {
    val typeParameters: List<TypeParameterDescriptor>
}
