/*
 * A value parameter with a name, a value type and a vararg flag; it is also a declaration scope.
 */
package app.descriptors3

import kotlin.reflect.jvm.internal.impl.name.Name

interface ValueParameterDescriptor : DeclarationScope {
    val name: Name

    val valueType: KotlinType

    val isVararg: Boolean
}
