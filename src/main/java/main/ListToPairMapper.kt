/*
 * Pairs a list's first two elements; shorter lists throw, and any extra elements are ignored.
 */
package main

import io.reactivex.functions.Function

object ListToPairMapper : Function<Any, Pair<Any?, Any?>> {
    override fun apply(t: Any): Pair<Any?, Any?> {
        val list = t as List<Any?>
        return Pair(list[0], list[1])
    }
}
