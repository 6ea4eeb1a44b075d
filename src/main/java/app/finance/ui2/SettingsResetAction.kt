/*
 * Applies one of thirty assignments, chosen by caseIndex, to a single Compose state each time it
 * is invoked; as a () -> Unit it can be passed directly as a callback. The casts are unchecked, so
 * the caller must pair each index with a state of the matching type, or a wrongly typed value
 * shows up only where the state is read elsewhere.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState

class SettingsResetAction(
    private val caseIndex: Int,
    private val state: androidx.compose.runtime.MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        when (caseIndex) {
            0 -> (state as MutableState<String?>).value = "account_deletion"
            // Flips the current value, so it must be a non-null Boolean or the cast throws.
            1 -> (state as MutableState<Boolean>).value = !(state.value as Boolean)
            2 -> (state as MutableState<String?>).value = "weekly"
            3 -> (state as MutableState<String?>).value = null
            4 -> (state as MutableState<String?>).value = "headcount"
            5 -> (state as MutableState<String?>).value = null
            6 -> (state as MutableState<Boolean>).value = false
            7 -> (state as MutableState<Boolean>).value = false
            // Moves weekly to headcount; any other value, headcount included, becomes null.
            8 -> (state as MutableState<String?>).value = if (state.value == "weekly") "headcount" else null
            9 -> (state as MutableState<Boolean>).value = true
            10 -> (state as MutableState<String?>).value = "headcount"
            11 -> (state as MutableState<String?>).value = "visitor"
            12 -> (state as MutableState<Boolean>).value = false
            // Null fits MutableState<Any?> as it is, so no cast is needed.
            13 -> state.value = null
            14 -> (state as MutableState<Boolean>).value = false
            15 -> (state as MutableState<Boolean>).value = false
            16 -> (state as MutableState<Boolean>).value = false
            17 -> (state as MutableState<String?>).value = null
            18 -> (state as MutableState<String?>).value = null
            19 -> (state as MutableState<Boolean>).value = true
            20 -> (state as MutableState<Boolean>).value = false
            21 -> (state as MutableState<Boolean>).value = false
            22 -> (state as MutableState<Boolean>).value = true
            23 -> (state as MutableState<Boolean>).value = true
            24 -> (state as MutableState<Boolean>).value = true
            25 -> (state as MutableState<Boolean>).value = true
            26 -> (state as MutableState<Boolean>).value = false
            27 -> (state as MutableState<Boolean>).value = false
            // Index 28 resets to zero; any other index, whether negative or above 28, sets 1.
            28 -> (state as MutableState<Int>).value = 0
            else -> (state as MutableState<Int?>).value = 1
        }
    }
}
