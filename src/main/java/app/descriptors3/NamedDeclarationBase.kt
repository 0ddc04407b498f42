/*
 * A declaration descriptor that exposes a simple name.
 */
package app.descriptors3

import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedDeclarationBase : DeclarationDescriptor {
    val name: Name
}
