package app.descriptors3

import app.annotations.Annotations

/**
 * Attaches Annotations to a KotlinType.
 */
interface AnnotatedType : KotlinType {
    val annotations: Annotations
}
