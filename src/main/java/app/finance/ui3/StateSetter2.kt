/*
 * Handles one-argument callbacks by an integer variant. Most variants cast the input and store it
 * in the captured MutableState as a String, while 10, 21 and 24 store a Boolean. Variant 1 is
 * different: it treats the input as a LazyListScope and emits one item per verse of the passage
 * held in the state. The cast on the state is unchecked, so each caller must pair a variant with a
 * state of the matching type.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.growth.model.BiblePassageResponse

// Shared setter lambdas: each variant writes the received value into the captured state
@Suppress("UNCHECKED_CAST")
internal class StateSetter2(private val variant: Int, private val state: MutableState<*>) : (Any?) -> Unit {
    /**
     * Each input cast is checked when the callback is called, and a wrong input type throws
     * ClassCastException. A state of the wrong type is not caught by its erased cast here; the
     * mismatch only surfaces later, wherever the value is read as its declared type.
     */
    public override fun invoke(input: Any?) {
        when (variant) {
            0 -> (state as MutableState<String>).value = input as String
            1 -> {
                val scope = input as LazyListScope
                // A passage must already be loaded. A null state value throws NullPointerException
                // through the !! operator.
                val passage = (state.value as BiblePassageResponse?)!!
                val verses = passage.verses
                // Each verse becomes one lazy list item rendered by BibleVerseItem, so the item
                // count equals the size of verses.
                scope.items(verses) { verse ->
                    BibleVerseItem(verse)
                }
            }
            2 -> (state as MutableState<String>).value = input as String
            3 -> (state as MutableState<String>).value = input as String
            4 -> (state as MutableState<String>).value = input as String
            5 -> (state as MutableState<String>).value = input as String
            6 -> (state as MutableState<String>).value = input as String
            7 -> (state as MutableState<String>).value = input as String
            8 -> (state as MutableState<String>).value = input as String
            9 -> (state as MutableState<String>).value = input as String
            10 -> (state as MutableState<Boolean>).value = input as Boolean
            11 -> (state as MutableState<String>).value = input as String
            12 -> (state as MutableState<String>).value = input as String
            13 -> (state as MutableState<String>).value = input as String
            14 -> (state as MutableState<String>).value = input as String
            15 -> (state as MutableState<String>).value = input as String
            16 -> (state as MutableState<String>).value = input as String
            17 -> (state as MutableState<String>).value = input as String
            18 -> (state as MutableState<String>).value = input as String
            19 -> (state as MutableState<String>).value = input as String
            20 -> (state as MutableState<String>).value = input as String
            21 -> (state as MutableState<Boolean>).value = input as Boolean
            22 -> (state as MutableState<String>).value = input as String
            23 -> (state as MutableState<String>).value = input as String
            24 -> (state as MutableState<Boolean>).value = input as Boolean
            25 -> (state as MutableState<String>).value = input as String
            26 -> (state as MutableState<String>).value = input as String
            27 -> (state as MutableState<String>).value = input as String
            28 -> (state as MutableState<String>).value = input as String
            else -> (state as MutableState<String>).value = input as String
        }
    }
}
