/*
 * Callback that writes one form field's new value into a shared MutableState. The field is picked
 * by the selector fixed at construction. Most selectors cast the value to String and store it
 * unchanged. A few selectors transform the value, or treat a Boolean as a signal that resets the
 * state. A value of the wrong type for the selector throws ClassCastException, and nothing is
 * stored.
 */
package app.ui.church

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.membership.model.BaptismClassRecord

internal class FormStateUpdater(
    private val selector: Int,
    private val targetState: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (selector) {
            // Only selector 0 stores a whole BaptismClassRecord rather than a text field.
            0 -> { val it = it as BaptismClassRecord
                        targetState.value = it }
            1 -> { val it = it as String
                        targetState.value = it }
            2 -> { val it = it as String
                        targetState.value = it }
            3 -> { val it = it as String
                        targetState.value = it }
            4 -> { val it = it as String
                        targetState.value = it }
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
                        // Keeps only digit characters, so "+1 (555) 01" is stored as "155501" and
                        // "" stays "".
                        targetState.value = it.filter { it.isDigit() } }
            11 -> { val it = it as String
                        targetState.value = it }
            12 -> { val it = it as String
                        targetState.value = it }
            13 -> { val it = it as String
                        targetState.value = it }
            14 -> { val it = it as String
                        targetState.value = it }
            15 -> { val it = it as String
                        targetState.value = it }
            // The cast only checks the type, and the original Boolean, true or false, is what gets
            // stored.
            16 -> { (it as Boolean); targetState.value = it }
            17 -> { val it = it as String
                        targetState.value = it }
            18 -> { val it = it as Boolean
                        // A false input leaves the state untouched. Only true clears it to false,
                        // and selectors 19 and 26 behave the same way.
                        if (it) targetState.value = false }
            19 -> { val it = it as Boolean
                        if (it) targetState.value = false }
            20 -> { val it = it as String
                        targetState.value = it }
            21 -> { val it = it as String
                        targetState.value = it }
            22 -> { val it = it as String
                        targetState.value = it }
            23 -> { val it = it as String
                        targetState.value = it }
            24 -> { val it = it as Boolean
                        // Unlike the other Boolean selectors, a true input clears the state to
                        // null rather than false.
                        if (it) targetState.value = null }
            // Stores false for either input. The cast still throws if the value is not a Boolean.
            25 -> { (it as Boolean); targetState.value = false }
            26 -> { val it = it as Boolean
                        if (it) targetState.value = false }
            27 -> { val it = it as String
                        targetState.value = it }
            28 -> { val it = it as String
                        targetState.value = it }
            else -> { val it = it as String
                        targetState.value = it }
        }
    }
}
