/*
 * A Kotlin type that also carries an annotations collection.
 */
package app.descriptors3

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations

interface AnnotatedType : KotlinType {
    val annotations: Annotations
}
