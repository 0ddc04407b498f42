/*
 * A named item split into a package qualified name and a simple base name.
 */
package app.descriptors3

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedDeclaration : NamedDescriptor {
    val packageName: FqName

    val baseName: Name
}
