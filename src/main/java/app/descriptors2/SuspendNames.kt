package app.descriptors2

import kotlin.reflect.jvm.internal.impl.name.FqName as QualifiedName

object SuspendNames {
    /**
     * JvmField exposes this as a static field, so Java callers skip the getter.
     */
    @JvmField
    val suspendFqName = QualifiedName("kotlin.suspend")
}
