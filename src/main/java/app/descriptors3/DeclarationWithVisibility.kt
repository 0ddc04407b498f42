package app.descriptors3

import app.visibility.DescriptorVisibility

/**
 * Groups visibility with the actual, expect and external flags.
 */
interface DeclarationWithVisibility : DeclarationDescriptor {
    val isActual: Boolean

    val isExpect: Boolean

    val isExternal: Boolean

    val visibility: DescriptorVisibility
}
