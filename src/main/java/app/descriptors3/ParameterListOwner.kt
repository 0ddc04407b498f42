/*
 * A callable member with type parameters and an ordered list of value parameters.
 */
package app.descriptors3

interface ParameterListOwner : CallableMemberDescriptor, TypeParameterOwner {
    val valueParameters: List<ValueParameterDescriptor>
}
