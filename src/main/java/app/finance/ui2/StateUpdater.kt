/*
 * Funnels typed inputs into one untyped state holder. Most kinds store a String, some store a
 * Boolean or a roster member, and a few treat a true value as a reset signal. A value of the wrong
 * type makes the cast throw.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import attendance.model.AttendanceRosterMember

// Setter callback shared by many inputs; [kind] selects how the incoming value is written to [state].
class StateUpdater(
    private val kind: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as String
            1 -> state.value = value as String
            2 -> state.value = value as String
            3 -> state.value = value as String
            4 -> state.value = value as String
            5 -> state.value = value as String
            6 -> state.value = value as String
            // The one kind that stores a non-primitive value, a roster member.
            7 -> state.value = value as AttendanceRosterMember
            8 -> state.value = value as String
            9 -> state.value = value as String
            10 -> state.value = value as String
            11 -> state.value = value as String
            12 -> state.value = value as String
            13 -> state.value = value as Boolean
            // A true value resets the state to false; false leaves the state untouched, so this is
            // a one-way reset.
            14 -> if (value as Boolean) {
                state.value = false
            }

            15 -> state.value = value as String
            16 -> state.value = value as String
            17 -> state.value = value as Boolean
            18 -> state.value = value as Boolean
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = value as String
            22 -> if (value as Boolean) {
                // Here a true value clears the state to null instead of false; false again changes
                // nothing.
                state.value = null
            }

            23 -> if (value as Boolean) {
                state.value = false
            }

            24 -> if (value as Boolean) {
                state.value = false
            }

            // The only kind that accepts null, storing it as-is.
            25 -> state.value = value as String?
            26 -> state.value = value as String
            // Input is limited to 500 characters.
            27 -> state.value = (value as String).take(500)
            28 -> state.value = value as String
            else -> state.value = value as String
        }
    }
}
