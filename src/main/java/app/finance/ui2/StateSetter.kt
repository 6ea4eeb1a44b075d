/*
 * Stores each value it is called with into one MutableState, with the case number deciding which
 * type the value must have. Cases 0, 1, 2 and 24 expect a Boolean, and case 13 expects a Boolean
 * but only ever writes true. Every other case, including numbers above 28, expects a String.
 * Because the state holds Any?, the cast in each branch is the only type check, and a value of the
 * wrong type fails there before the state is touched.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState

// Writes the received value into [state]; [caseIndex] selects the expected value type.
class StateSetter(val caseIndex: Int, val state: MutableState<Any?>) : Function1<Any?, Unit> {
    override fun invoke(newValue: Any?): Unit {
        // Branches sharing a value type behave identically, differing in nothing but the case
        // number, so callers on two String cases get the same effect.
        when (this.caseIndex) {
            0 -> {
                // A null or non-Boolean value throws at the cast, so the state keeps its previous
                // value.
                val value = newValue as Boolean
                state.value = value
            }
            1 -> {
                val value = newValue as Boolean
                state.value = value
            }
            2 -> {
                val value = newValue as Boolean
                state.value = value
            }
            3 -> {
                val value = newValue as String
                state.value = value
            }
            4 -> {
                val value = newValue as String
                state.value = value
            }
            5 -> {
                val value = newValue as String
                state.value = value
            }
            6 -> {
                val value = newValue as String
                state.value = value
            }
            7 -> {
                val value = newValue as String
                state.value = value
            }
            8 -> {
                val value = newValue as String
                state.value = value
            }
            9 -> {
                val value = newValue as String
                state.value = value
            }
            10 -> {
                val value = newValue as String
                state.value = value
            }
            11 -> {
                val value = newValue as String
                state.value = value
            }
            12 -> {
                val value = newValue as String
                state.value = value
            }
            13 -> {
                // Only switches the state on; a false value leaves it untouched.
                val value = newValue as Boolean
                // For example, true stores true, while a later false is ignored, so through this
                // setter the state can only go from false to true.
                if (value) {
                    state.value = true
                }
            }
            14 -> {
                val value = newValue as String
                state.value = value
            }
            15 -> {
                val value = newValue as String
                state.value = value
            }
            16 -> {
                val value = newValue as String
                state.value = value
            }
            17 -> {
                val value = newValue as String
                state.value = value
            }
            18 -> {
                val value = newValue as String
                state.value = value
            }
            19 -> {
                val value = newValue as String
                state.value = value
            }
            20 -> {
                val value = newValue as String
                state.value = value
            }
            21 -> {
                val value = newValue as String
                state.value = value
            }
            22 -> {
                val value = newValue as String
                state.value = value
            }
            23 -> {
                val value = newValue as String
                state.value = value
            }
            24 -> {
                // Case 24 is the only plain Boolean case above 13; passing a String here fails the
                // cast.
                val value = newValue as Boolean
                state.value = value
            }
            25 -> {
                val value = newValue as String
                state.value = value
            }
            26 -> {
                val value = newValue as String
                state.value = value
            }
            27 -> {
                val value = newValue as String
                state.value = value
            }
            28 -> {
                val value = newValue as String
                state.value = value
            }
            else -> {
                // Any case number not listed lands here and is treated as a String setter, so a
                // non-String value throws.
                val value = newValue as String
                state.value = value
            }
        }
    }
}
