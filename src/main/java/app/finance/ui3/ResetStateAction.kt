/*
 * Implements a zero-argument function whose effect on one shared MutableState is chosen by id, so
 * a single class stands in for many small callbacks that clear, set or toggle a value.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState

/**
 * Callback that updates [state]; [id] selects which update is made.
 */
class ResetStateAction(val id: Int, val state: MutableState<Any?>) : () -> Any {
    /**
     * Every id except 19 writes to state and returns Unit; id 19 only reads the state and returns
     * a Boolean.
     */
    override fun invoke(): Any {
        when (id) {
            0 -> state.value = null
            1 -> state.value = null
            2 -> state.value = true
            3 -> state.value = false
            4 -> state.value = true
            5 -> state.value = false
            6 -> state.value = null
            7 -> state.value = null
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = true
            11 -> state.value = false
            // Ids 12 to 14 store strings rather than flags, so a state used with them must accept
            // a String.
            12 -> state.value = "draft"
            13 -> state.value = "edit"
            14 -> state.value = "resubmit"
            15 -> state.value = true
            16 -> state.value = null
            17 -> state.value = false
            18 -> state.value = null
            // The nullable cast accepts null, and null compares unequal to "bill", so the result
            // is true.
            19 -> return (state.value as String?) != "bill"
            20 -> state.value = null
            // Ids 21, 22 and any unlisted id go through setFlag after an unchecked cast, so the
            // state must hold a Boolean.
            21 -> setFlag(state as MutableState<Boolean>, false)
            22 -> setFlag(state as MutableState<Boolean>, true)
            23 -> state.value = true
            24 -> state.value = false
            25 -> state.value = null
            26 -> state.value = false
            27 -> state.value = false
            28 -> state.value = null
            else -> setFlag(state as MutableState<Boolean>, false)
        }
        return Unit
    }
}
