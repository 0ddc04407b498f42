/*
 * A named item that gives access to a single function descriptor.
 */
package app.descriptors3

interface FunctionAccessor : NamedDescriptor {
    val function: FunctionDescriptor
}
