/*
 * Holds the fully qualified name kotlin.suspend, exposed through @JvmField as a static field for
 * Java callers.
 */
package app.descriptors2

import kotlin.reflect.jvm.internal.impl.name.FqName

object SuspendNames {
    @JvmField
    val suspendFqName = FqName("kotlin.suspend")
}
