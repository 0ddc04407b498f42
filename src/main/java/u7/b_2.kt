package u7

/**
 * Exposes the Java class that backs this class reference.
 */
interface b_2 : a8.d_2 {
    val jClass: Class<*>
}
