package app.descriptors

import types.KotlinType

/**
 * Pairs a type with a nullability flag kept separately from it.
 */
class TypedFlag (val type: KotlinType, val isNullable: Boolean) { }
