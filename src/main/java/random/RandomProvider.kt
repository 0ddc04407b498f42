package random

/**
 * Supplies the java.util.Random that a caller draws from.
 */
abstract class RandomProvider {
    /**
     * A subclass chooses the generator; a seeded one gives repeatable draws.
     */
    abstract fun random(): java.util.Random
}
