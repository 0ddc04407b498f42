package app.descriptors3

/**
 * Root of the type interfaces in this package (AnnotatedType, ClassifierType, DefinitelyNotNullType,
 * PropertyDescriptor); each declares what it offers.
 */
interface KotlinType
