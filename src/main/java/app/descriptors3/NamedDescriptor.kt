package app.descriptors3

import app.names.Name

/**
 * This is the base for descriptors that expose a single Name.
 */
interface NamedDescriptor {
    val name: Name
}
