/*
 * Holds one shared UserDataKey instance; being an anonymous object, it equals only itself.
 */
package app.reflect

object TypeHolder {
    @JvmField
    val objectType: kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<Any> =
        object : kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor.UserDataKey<Any> {}
}
