package annotations

/**
 * Marks a declaration that stands for an annotation; app.descriptors.DeclaredInlineMarker builds on it.
 */
interface AnnotationDeclaration
