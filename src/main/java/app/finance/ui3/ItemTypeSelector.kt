/*
 * Treats its argument as a list position. For every variant it casts the argument to Number,
 * truncates it to an Int, reads that element of items, then drops the element and yields null. The
 * numbered branches and the else branch run the same steps, so variant never changes the result.
 * The only visible effects are the exceptions raised for a bad argument or an out-of-range
 * position.
 */
package app.finance.ui3

import kotlin.jvm.internal.Lambda

// Reads the list entry at the given index and returns null for every variant.
class ItemTypeSelector(
    private val variant: Int,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Invoked with one argument, which matches the arity of 1 given to Lambda. The value of the
     * when expression, always null, is what the call returns.
     */
    override fun invoke(position: Any?): Any? =
        when (variant) {
            0 -> {
                // A non-Number argument, null included, fails this cast before the list is
                // touched. A fractional Double such as 2.7 is truncated to index 2.
                val index = (position as Number).toInt()
                // Indexing only checks bounds: with three items, positions 0 to 2 pass, while 3 or
                // -1 throw IndexOutOfBoundsException.
                items[index]
                // The element read above is dropped, so callers receive null even when that
                // position holds a non-null item.
                null
            }

            1 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            2 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            3 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            4 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            5 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            6 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            7 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            // A Long position beyond Int range wraps under toInt, so 4294967296L becomes index 0
            // and reads the first item.
            8 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            9 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            10 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            11 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            12 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            13 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            14 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            // This branch and those after it repeat the same cast, bounds check and null result.
            15 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            16 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            17 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            18 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            19 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            20 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            21 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            22 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            23 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            24 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            25 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            26 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            27 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            28 -> {
                val index = (position as Number).toInt()
                items[index]
                null
            }

            else -> {
                // Reached for any variant outside 0 to 28, negatives included, and behaves exactly
                // like the numbered branches.
                val index = (position as Number).toInt()
                items[index]
                null
            }
        }
}
