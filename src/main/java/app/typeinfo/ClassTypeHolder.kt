/*
 * TypeHolder for one class descriptor that exposes the descriptor and its default type. Two
 * holders are equal exactly when their descriptors are equal, and hashCode follows the descriptor
 * so it agrees with equals.
 */
package app.typeinfo

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassTypeHolder(descriptor: ClassDescriptor, original: ClassTypeHolder?) :
    TypeHolder, ClassDescriptorProvider {

    private val classDescriptor: ClassDescriptor = descriptor

    val originalDescriptor: ClassDescriptor = descriptor

    override val defaultType: KotlinType
        get() = classDescriptor.defaultType

    override fun equals(other: Any?): Boolean {
        // For any other type the right side is null, which never equals the non-null descriptor.
        return classDescriptor == (other as? ClassTypeHolder)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    final override fun getClassDescriptor(): ClassDescriptor {
        return this.classDescriptor
    }

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }

}
