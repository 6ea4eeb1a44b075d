/*
 * When called with a picked value, the handler hides the picker, writes the value into the shared
 * selection state and sets the step state to 1. The three states belong to the caller and are only
 * written here. Both branches do the same three writes, so every mode value gives this result.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Closes the picker, stores the chosen value and moves on to the next step.
 */
class SelectionHandler(
    private val mode: Int,
    private val pickerVisible: MutableState<Boolean>,
    private val selection: MutableState<String>,
    private val step: MutableIntState,
) : (String) -> Unit {

    override fun invoke(value: String) {
        when (mode) {
            0 -> {
                pickerVisible.value = false
                selection.value = value
                step.intValue = 1
            }
            else -> {
                pickerVisible.value = false
                selection.value = value
                step.intValue = 1
            }
        }
    }
}
