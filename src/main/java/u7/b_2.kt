package u7

/**
 * Exposes the Java class that backs this class reference.
 */
interface b_2 : kotlin.reflect.KDeclarationContainer {
    val jClass: Class<*>
}
