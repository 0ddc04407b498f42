package app.typeinfo

import types.KotlinType

/**
 * Type holder that can supply a concrete KotlinType.
 */
interface TypeProvider : TypeHolder {
    fun getType(): KotlinType
}
