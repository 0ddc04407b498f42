package u7

class m_2 : b_2 {
    override val jClass: Class<*>

    /**
     * moduleName is accepted but not stored; equality and hashing depend only on jClass.
     */
    constructor (jClass: Class<*>, moduleName: String) {

        this.jClass = jClass
    }

    override val members: Collection<kotlin.reflect.KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?): Boolean =
        other is m_2 && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
