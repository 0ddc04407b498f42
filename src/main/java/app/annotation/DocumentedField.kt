/*
 * Marker annotation for fields only; @MustBeDocumented puts it in generated documentation.
 */
package app.annotation

@MustBeDocumented
@Target(AnnotationTarget.FIELD)
annotation class DocumentedField
