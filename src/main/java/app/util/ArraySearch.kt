/*
 * Holds shared empty arrays and binary searches over the first size elements of an ascending int
 * or long array.
 */
package app.util

object ArraySearch {
    @JvmField
    val emptyInts = IntArray(0)

    @JvmField
    val emptyLongs = LongArray(0)

    @JvmField
    val emptyObjects = arrayOf<Any>()

    @JvmStatic
    fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            // This reads as (low + high) ushr 1, because the infix shift binds more loosely than
            // +, and the unsigned shift keeps the midpoint correct even if the sum overflows Int.
            val mid = low + high ushr 1
            val midValue = array[mid]
            if (midValue < value) {
                low = mid + 1
                continue
            }
            if (midValue <= value) return mid
            high = mid - 1
        }
        // A miss returns the inverted insertion point: searching 5 in 1, 3, 7 ends with low 2 and
        // returns -3. With duplicates, any matching index may be returned.
        return low.inv()
    }

    @JvmStatic
    fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
        var low = 0
        var high = size - 1
        while (low <= high) {
            val mid = low + high ushr 1
            val midValue = array[mid]
            if (midValue < value) {
                low = mid + 1
                continue
            }
            if (midValue <= value) return mid
            high = mid - 1
        }
        return low.inv()
    }

    @JvmStatic
    fun require(message: String): Nothing {
        throw IllegalArgumentException(message)
    }
}
