/*
 * Holds one string and one state, and on invoke writes to that state in the way its numeric kind
 * selects. Most kinds assign the string directly. Kinds 10 to 12 toggle between the string and an
 * empty string, and kind 27 wraps the string in ArchiveTarget.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.management.ui.ArchiveTarget

/**
 * Zero-argument callback that writes value into state. The kind picks how the write happens.
 */
internal class StateSetter2(
    val value: String,
    val state: MutableState<Any?>, private val kind: Int
) : () -> Unit {
    /**
     * Kinds that appear in no branch, including negative ones, fall to else and assign value
     * directly.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                state.value = value
            }

            1 -> {
                state.value = value
            }

            2 -> {
                state.value = value
            }

            3 -> {
                state.value = value
            }

            4 -> {
                state.value = value
            }

            5 -> {
                state.value = value
            }

            6 -> {
                state.value = value
            }

            7 -> {
                state.value = value
            }

            8 -> {
                state.value = value
            }

            9 -> {
                state.value = value
            }

            // Acts as a toggle: with value "a", a state holding "b" becomes "a", and a state
            // already holding "a" becomes "".
            10 -> {
                // The != check uses equals, so a state that holds a non-String never matches and
                // is simply overwritten.
                if (state.value != value) {
                    state.value = value
                } else {
                    state.value = ""
                }
            }

            // Same toggle as kind 10.
            11 -> {
                if (state.value != value) {
                    state.value = value
                } else {
                    state.value = ""
                }
            }

            // Same toggle as kind 10.
            12 -> {
                if (state.value != value) {
                    state.value = value
                } else {
                    state.value = ""
                }
            }

            13 -> {
                state.value = value
            }

            14 -> {
                state.value = value
            }

            15 -> {
                state.value = value
            }

            16 -> {
                state.value = value
            }

            17 -> {
                state.value = value
            }

            18 -> {
                state.value = value
            }

            19 -> {
                state.value = value
            }

            20 -> {
                state.value = value
            }

            21 -> {
                state.value = value
            }

            22 -> {
                state.value = value
            }

            23 -> {
                state.value = value
            }

            24 -> {
                state.value = value
            }

            25 -> {
                state.value = value
            }

            26 -> {
                state.value = value
            }

            // This is the only branch that stores something other than a String, which is why
            // state is typed MutableState<Any?>.
            27 -> {
                state.value = ArchiveTarget(value)
            }

            28 -> {
                state.value = value
            }

            else -> {
                state.value = value
            }
        }
    }
}
