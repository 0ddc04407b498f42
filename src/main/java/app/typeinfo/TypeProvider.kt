/*
 * TypeHolder that also supplies a single Kotlin type through getType.
 */
package app.typeinfo

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypeProvider : TypeHolder {
    fun getType(): KotlinType
}
