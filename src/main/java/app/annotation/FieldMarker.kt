/*
 * Marker annotation with no members that can be applied only to fields.
 */
package app.annotation

@Target(AnnotationTarget.FIELD)
annotation class FieldMarker
