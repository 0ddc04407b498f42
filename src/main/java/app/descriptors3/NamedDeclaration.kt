package app.descriptors3

import app.names.FqName
import app.names.Name

/**
 * Carries a package FqName alongside a separate baseName.
 */
interface NamedDeclaration : NamedDescriptor {
    val packageName: FqName

    val baseName: Name
}
