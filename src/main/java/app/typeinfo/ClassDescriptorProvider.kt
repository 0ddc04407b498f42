/*
 * TypeHolder that can also hand out its class descriptor.
 */
package app.typeinfo

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorProvider: TypeHolder {
    fun getClassDescriptor(): ClassDescriptor
}
