/*
 * Callback that stores one form input into a shared MutableState, with the input picked by the
 * selector fixed at construction. Most selectors store a String unchanged. Selectors 19 and 20 cap
 * text length, and several Boolean selectors act as reset signals. The last selectors store typed
 * values: a budget line, a program, or an Int. A value of the wrong type for the selector throws
 * ClassCastException before anything is stored.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApBudgetLine

internal class StringStateSetter(
    private val selector: Int,
    private val targetState: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (selector) {
            0 -> { val it = it as String
                        targetState.value = it }
            1 -> { val it = it as String
                        targetState.value = it }
            2 -> { val it = it as String
                        targetState.value = it }
            3 -> { val it = it as String
                        targetState.value = it }
            // The bare cast only checks the type. False is stored for both true and false inputs.
            4 -> { it as Boolean
                        targetState.value = false }
            5 -> { val it = it as String
                        targetState.value = it }
            6 -> { val it = it as String
                        targetState.value = it }
            7 -> { val it = it as String
                        targetState.value = it }
            8 -> { val it = it as String
                        targetState.value = it }
            9 -> { val it = it as String
                        targetState.value = it }
            10 -> { val it = it as String
                        targetState.value = it }
            11 -> { val it = it as String
                        targetState.value = it }
            // Selectors 12 to 14 act only on true and reset the state to false. A false input
            // leaves the state as it was.
            12 -> { val it = it as Boolean
                        if (it) targetState.value = false }
            13 -> { val it = it as Boolean
                        if (it) targetState.value = false }
            14 -> { val it = it as Boolean
                        if (it) targetState.value = false }
            15 -> { val it = it as String
                        targetState.value = it }
            16 -> { val it = it as String
                        targetState.value = it }
            17 -> { val it = it as String
                        targetState.value = it }
            18 -> { val it = it as String
                        targetState.value = it }
            19 -> { val it = it as String
                        // The stored value is the string's first 1000 characters, not the raw
                        // string.
                        targetState.value = it.take(1000) }
            // Same 1000-character cap as selector 19, so a 1500-character paste keeps its first
            // 1000 characters and shorter text passes through whole.
            20 -> { val it = it as String
                        targetState.value = it.take(1000) }
            21 -> { val it = it as String
                        targetState.value = it }
            22 -> { val it = it as String
                        targetState.value = it }
            23 -> { val it = it as String
                        targetState.value = it }
            24 -> { val it = it as String
                        targetState.value = it }
            // Selectors 25 to 28 store domain objects and numbers as they are, with no conversion.
            25 -> { val it = it as ApBudgetLine
                        targetState.value = it }
            26 -> { val it = it as ApAbm.Program
                        targetState.value = it }
            27 -> { val it = it as Int
                        targetState.value = it }
            28 -> { val it = it as ApAbm.Program
                        targetState.value = it }
            else -> { val it = it as Int
                        targetState.value = it }
        }
    }
}
