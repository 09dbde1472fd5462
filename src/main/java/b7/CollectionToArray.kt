/*
 * Converts a collection to an array by walking its iterator rather than trusting size, so a
 * collection whose element count differs from its size still yields exactly the elements the
 * iterator returned. The no-argument version starts with an array of length size, grows it by
 * about half when more elements arrive, and trims it when fewer do. The version that takes an
 * array fills the caller's array when it is large enough, and otherwise a new array of the same
 * component type. It writes a null after the last element when the caller's array has room to
 * spare.
 */
package b7

// Shared result for collections that turn out to be empty
@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

/**
 * An empty collection gets the shared EMPTY_ARRAY back. For example, if size is 4 but the iterator
 * yields only 2 elements, the result is a copy of length 2.
 */
fun Collection<*>.collectionToArray(): Array<Any?> {
    val size = this.size
    if (size == 0)
        return EMPTY_ARRAY
    val it = this.iterator()
    // A nonzero size with an empty iterator also returns the shared empty array.
    if (!it.hasNext())
        return EMPTY_ARRAY
    var i = 0
    var elements = arrayOfNulls<Any>(size)
    while (true) {
        elements[i++] = it.next()
        if (i >= elements.size) {
            if (!it.hasNext()) {
                return elements
            }
            // grow by about half, capped just below Int.MAX_VALUE
            var newSize = (i * 3 + 1) ushr 1
            // newSize can only be at most i when i * 3 + 1 overflowed Int. For example, i = 10
            // normally grows to 15. At the cap, no further growth is possible, so the method
            // throws.
            if (newSize <= i) {
                if (i >= 2147483645) {
                    throw OutOfMemoryError()
                }
                newSize = 2147483645
            }
            elements = elements.copyOf(newSize)
        } else if (!it.hasNext()) {
            // If the iterator stops early, the array is trimmed to the elements actually seen. For
            // example, size 5 with 3 elements gives length 3.
            return elements.copyOf(i)
        }
    }
}

fun Collection<*>.collectionToArray(array: Array<Any?>): Array<Any?> {
    @Suppress("SENSELESS_COMPARISON")
    if (array == null) {
        throw NullPointerException()
    }
    val size = this.size
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
        }
    } else {
        val it = this.iterator()
        if (it.hasNext()) {
            var i = 0
            // The caller's array is reused when size fits. Otherwise a reflective array with the
            // same component type is made, so a String[] request still gets a String[].
            var r: Array<Any?> =
                if (size <= array.size){
                    array
                } else {
                    val arrayType = array.javaClass
                    val componentType = arrayType.componentType
                    val newArray = java.lang.reflect.Array.newInstance(componentType, size)
                    @Suppress("UNCHECKED_CAST")
                    newArray as Array<Any?>
                }
            while (true) {
                r[i++] = it.next()
                if (i >= r.size) {
                    if (!it.hasNext()) {
                        return r
                    }
                    // grow by about half, capped just below Int.MAX_VALUE
                    var newSize = (i * 3 + 1) ushr 1
                    if (newSize <= i) {
                        if (i >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    r = r.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // With the caller's array, the slot after the last element is set to null. For
                    // example, length 5 holding 3 elements sets array[3] to null.
                    if (r === array) {
                        array[i] = null
                        return array
                    }
                    return r.copyOf(i)
                }
            }
        }
        // This point is reached when size was nonzero but the iterator was empty.
        if (array.size > 0) {
            array[0] = null
        }
    }
    return array
}
