/*
 * Marker annotation with no members that can be applied only to value parameters.
 */
package app.annotation

@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class ParameterMarker
