/*
 * Copies a collection into an array by iterating, in case the iterator yields more or fewer
 * elements than size reported. The array grows by about half when more elements arrive and is
 * trimmed when fewer do. The second variant fills the given array when it is large enough, or else
 * allocates a new one with the same component type.
 */
@file:JvmName("CollectionToArray")

package u7

@JvmField
val EMPTY = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size == 0) return EMPTY

    val it = this.iterator()
    if (!it.hasNext()) return EMPTY

    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        if (i >= result.size) {
            if (!it.hasNext()) {
                return result
            }

            // The new size is about i times 1.5, so 4 becomes 6. If that is not larger than i, the
            // size caps at Integer.MAX_VALUE - 2, or the copy fails once i is already there.
            var newSize = ((i * 3) + 1) ushr 1
            if (newSize <= i) {
                if (i >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Integer.MAX_VALUE - 2
            }

            result = result.copyOf(newSize)
        } else if (!it.hasNext()) {
            return result.copyOf(i)
        }

        result[i++] = it.next()
    }
}

fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    var result = array
    val size = this.size
    if (size == 0) {
        if (result.size > 0) result[0] = null
        return result
    }

    val it = this.iterator()
    if (!it.hasNext()) {
        if (result.size > 0) result[0] = null
        return result
    }

    var r = result
    if (size <= result.size) {
        r = result
    } else {
        r = java.lang.reflect.Array.newInstance(
            result.javaClass.componentType, size
        ) as Array<Any?>
    }

    var i = 0
    while (true) {
        if (i >= r.size) {
            if (!it.hasNext()) {
                result = r
                return result
            }
            var newSize = ((i * 3) + 1) ushr 1
            if (newSize <= i) {
                if (i >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Integer.MAX_VALUE - 2
            }
            r = r.copyOf(newSize)
        } else if (!it.hasNext()) {
            // The caller's array keeps its length, so a null after the last element marks the end;
            // an allocated array is trimmed to i instead.
            if (r === result) {
                r[i] = null
            } else {
                result = r.copyOf(i)
            }
            return result
        }

        r[i++] = it.next()
    }
}
