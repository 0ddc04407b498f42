/*
 * Marker annotation with no members that can be applied only to classes.
 */
package app.annotation

@Target(AnnotationTarget.CLASS)
annotation class TypeMarker
