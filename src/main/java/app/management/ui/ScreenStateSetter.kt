package app.management.ui

import androidx.compose.runtime.MutableState

class ScreenStateSetter(
    private val index: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Any? {
    /**
     * The index fixes the cast. A value of the wrong type throws ClassCastException rather than
     * being ignored.
     */
    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> {
                val it = value as String
                state.value = it
            }
            1 -> {
                val it = value as String
                state.value = it
            }
            2 -> { // destination
                val destination = value as String
                // Destinations map to upper-case tab names. An unknown destination opens "TASKS"
                // and raises no error.
                val target = when (destination) {
                    "meetings" -> "MEETINGS"
                    "succession" -> "SUCCESSION"
                    "development" -> "DEVELOPMENT"
                    "leaders" -> "LEADERS"
                    else -> "TASKS"
                }
                state.value = target
            }
            3 -> {
                val it = value as String
                state.value = it
            }
            4 -> {
                val it = value as String
                state.value = it
            }
            5 -> {
                val it = value as String
                state.value = it
            }
            6 -> {
                val it = value as Boolean
                state.value = it
            }
            7 -> {
                val it = value as Boolean
                state.value = it
            }
            8 -> {
                val it = value as Boolean
                state.value = it
            }
            9 -> {
                val it = value as String
                state.value = it
            }
            10 -> {
                val it = value as String
                state.value = it
            }
            11 -> {
                val it = value as String
                state.value = it
            }
            12 -> {
                val it = value as String
                state.value = it
            }
            13 -> {
                val b = value as Boolean
                state.value = b
            }
            14 -> {
                val it = value as String
                state.value = it
            }
            // Only a true value acts, and it sets the state to false. A false value leaves the
            // state as it was.
            15 -> {
                val v = value as Boolean
                if (v) state.value = false
            }
            16 -> {
                val it = value as String
                state.value = it
            }
            17 -> {
                val it = value as String
                state.value = it
            }
            18 -> {
                val it = value as String
                state.value = it
            }
            19 -> {
                val it = value as String
                state.value = it
            }
            20 -> {
                val it = value as String
                state.value = it
            }
            21 -> {
                val it = value as String
                state.value = it
            }
            22 -> {
                val it = value as String
                state.value = it
            }
            23 -> {
                val it = value as String
                state.value = it
            }
            // Same one-way reset as index 15.
            24 -> {
                val v = value as Boolean
                if (v) state.value = false
            }
            25 -> {
                val it = value as String
                state.value = it
            }
            26 -> {
                val it = value as String
                state.value = it
            }
            27 -> {
                val it = value as String
                state.value = it
            }
            28 -> {
                val it = value as String
                state.value = it
            }
            else -> {
                val it = value
                state.value = it
            }
        }
        // Unit is always returned, whichever index ran.
        return Unit
    }
}
