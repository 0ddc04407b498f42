package app.typeinfo

import descriptor.ClassDescriptor

/**
 * Type holder that exposes the class descriptor behind it.
 */
interface ClassDescriptorProvider: TypeHolder {
    fun getClassDescriptor(): ClassDescriptor
}
