package app.typeinfo

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Something that stands for a type and can give its default KotlinType.
 */
interface TypeHolder {
    /**
     * This is an interface val, so an implementation may compute it on every read.
     */
    val defaultType: KotlinType
}
