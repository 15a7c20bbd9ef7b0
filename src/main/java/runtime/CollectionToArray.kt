/*
 * Copies a collection into an object array by iterating it, so the result holds exactly the
 * elements the iterator returns even when the size read first no longer matches. Both overloads
 * size the array from collection.size. They grow it by about 1.5 times when the iterator yields
 * more and trim or terminate it when it yields fewer. The second overload fills a caller-supplied
 * template when it is large enough, and otherwise allocates a new array of the template's
 * component type.
 */
package runtime

/**
 * Shared zero-length result for empty input, so empty calls allocate nothing.
 */
@JvmField
val emptyObjectArray = arrayOfNulls<Any>(0)

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return emptyObjectArray
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return emptyObjectArray
    }

    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // Grow by about 1.5x, capped just below Int.MAX_VALUE
            var grown = (index * 3 + 1) ushr 1
            // For example, index 10 grows to (31 ushr 1) = 15. When index * 3 + 1 overflows, grown
            // is no longer above index, so the size jumps to Int.MAX_VALUE - 2, or
            // OutOfMemoryError is thrown if it is already there.
            if (grown <= index) {
                if (index >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                grown = Int.MAX_VALUE - 2
            }
            result = result.copyOf(grown)
        } else if (!iterator.hasNext()) {
            // The iterator yielded fewer elements than size, so the result is a copy trimmed to
            // exactly index elements.
            return result.copyOf(index)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun collectionToArray(
    collection: Collection<*>,
    template: Array<Any?>,
): Array<Any?> {
    var output = template
    val size = collection.size
    if (size == 0) {
        if (output.isNotEmpty()) {
            output[0] = null
        }
        return output
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (output.isNotEmpty()) {
            output[0] = null
        }
        return output
    }

    // The new array is created by reflection so it keeps the template's component type.
    var result: Array<Any?> =
        if (size <= output.size) {
            output
        } else {
            java.lang.reflect.Array.newInstance(output.javaClass.componentType, size) as Array<Any?>
        }
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) {
                output = result
                return output
            }
            // Grow by about 1.5x, capped just below Int.MAX_VALUE
            var grown = (index * 3 + 1) ushr 1
            if (grown <= index) {
                if (index >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                grown = Int.MAX_VALUE - 2
            }
            result = result.copyOf(grown)
        } else if (!iterator.hasNext()) {
            // When the template itself was filled and has room left, a null is written right after
            // the last element, just as index 0 is nulled for empty input.
            if (result === output) {
                output[index] = null
                return output
            }
            output = result.copyOf(index)
            return output
        }
    }
}
