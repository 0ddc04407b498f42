/*
 * Gives each calling thread its own ThreadLocalRandom, so threads do not share one generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import random.RandomProvider

class ThreadLocalRandomProvider : RandomProvider() {
    override fun random(): Random = ThreadLocalRandom.current()
}
