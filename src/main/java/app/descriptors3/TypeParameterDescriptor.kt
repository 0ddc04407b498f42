/*
 * A type parameter classifier with a collection of upper bounds.
 */
package app.descriptors3

interface TypeParameterDescriptor : ClassifierDescriptor {
    val upperBounds: Collection<PropertyDescriptor>
}
