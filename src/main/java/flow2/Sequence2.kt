package flow2

/**
 * A sequence of items that IterableSequence stands for.
 */
interface Sequence2
