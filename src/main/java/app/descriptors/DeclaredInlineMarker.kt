/*
 * Annotation declaration that can also report whether it was declared inline.
 */
package app.descriptors

import annotations.AnnotationDeclaration

interface DeclaredInlineMarker: AnnotationDeclaration {
    fun isDeclaredInline(): Boolean
}
