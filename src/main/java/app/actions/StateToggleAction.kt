package app.actions

import androidx.compose.runtime.MutableIntState

/** Sets the screen's mode state to [mode], for example 6 opens the note editor. */
class StateToggleAction(private val state: MutableIntState, private val mode: Int) : () -> Unit {
    override fun invoke() {
        state.intValue = mode
    }
}
