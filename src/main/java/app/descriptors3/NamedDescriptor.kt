/*
 * The base naming contract: anything with a simple name, apart from the declaration descriptor
 * hierarchy.
 */
package app.descriptors3

import kotlin.reflect.jvm.internal.impl.name.Name

interface NamedDescriptor {
    val name: Name
}
