/*
 * A constructor member with type parameters, a dispatch type, a primary flag and ordered value
 * parameters.
 */
package app.descriptors3

interface ConstructorDescriptor : CallableMemberDescriptor, TypeParameterOwner {
    val dispatchType: KotlinType

    val isPrimary: Boolean

    val parameters: List<ValueParameterDescriptor>
}
