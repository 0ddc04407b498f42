/*
 * Marker annotation with no members, allowed on fields and function or constructor parameters.
 */
package app.annotation

@Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
annotation class FieldOrParameterMarker
