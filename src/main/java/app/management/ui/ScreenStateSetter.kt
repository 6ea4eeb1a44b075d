/*
 * Setter callback for a screen's shared MutableState that returns Unit; the index fixes how the
 * incoming value is checked before it is stored. Most indices cast to String or Boolean and store
 * the result, so a value of the wrong type throws ClassCastException. Index 2 maps a destination
 * name to an uppercase tab name, and any index outside 0 to 28 stores the value uncast.
 */
package app.management.ui

import androidx.compose.runtime.MutableState

class ScreenStateSetter(
    private val index: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> state.value = value as String
            1 -> state.value = value as String
            2 -> { // destination
                val destination = value as String
                // Unknown destinations fall back to "TASKS"; e.g. "leaders" becomes "LEADERS" and
                // "home" becomes "TASKS".
                val target = when (destination) {
                    "meetings" -> "MEETINGS"
                    "succession" -> "SUCCESSION"
                    "development" -> "DEVELOPMENT"
                    "leaders" -> "LEADERS"
                    else -> "TASKS"
                }
                state.value = target
            }
            3 -> state.value = value as String
            4 -> state.value = value as String
            5 -> state.value = value as String
            6 -> state.value = value as Boolean
            7 -> state.value = value as Boolean
            8 -> state.value = value as Boolean
            9 -> state.value = value as String
            10 -> state.value = value as String
            11 -> state.value = value as String
            12 -> state.value = value as String
            13 -> state.value = value as Boolean
            14 -> state.value = value as String
            // Only a true value acts, setting the state to false; false leaves the state
            // untouched.
            15 -> if (value as Boolean) state.value = false
            16 -> state.value = value as String
            17 -> state.value = value as String
            18 -> state.value = value as String
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = value as String
            22 -> state.value = value as String
            23 -> state.value = value as String
            // Same one-way reset as index 15.
            24 -> if (value as Boolean) state.value = false
            25 -> state.value = value as String
            26 -> state.value = value as String
            27 -> state.value = value as String
            28 -> state.value = value as String
            else -> state.value = value
        }
        return Unit
    }
}
