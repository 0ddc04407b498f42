/*
 * A declaration container backed by a Java class, which it exposes as jClass.
 */
package u7

interface ClassBasedDeclarationContainer : kotlin.reflect.KDeclarationContainer {
    val jClass: Class<*>
}
