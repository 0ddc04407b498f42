/*
 * A declaration with a visibility from the Kotlin reflection library, plus expect, actual and
 * external modifier flags.
 */
package app.descriptors3

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

interface DeclarationWithVisibility : DeclarationDescriptor {
    val isActual: Boolean

    val isExpect: Boolean

    val isExternal: Boolean

    val visibility: DescriptorVisibility
}
