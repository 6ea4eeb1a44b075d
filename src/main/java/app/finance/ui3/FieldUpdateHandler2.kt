/*
 * Maps a value from an input callback into one shared state, with the mode number choosing how the
 * value is cast and stored. A null or wrongly typed value makes the cast throw. Any mode not
 * listed, such as 26, is handled as truncated text.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.UnmatchedBudgetTransaction

@Suppress("ktlint", "detekt", "NAME_SHADOWING", "VariableNaming", "LocalVariableName", "MemberNameEqualsClassName", "unused")
internal class FieldUpdateHandler2(private val mode: Int, private val state: MutableState<Any?>) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            // Clears the state once the flag is raised
            0, 4, 5 -> if (value as Boolean) state.value = null
            // Wraps the picked transaction so the state holds a link request instead of the raw
            // item.
            6 -> state.value = LinkUnmatched(value as UnmatchedBudgetTransaction)
            10, 17, 24 -> state.value = value as Boolean
            1, 2, 3, 7, 8, 9, 11, 12, 13, 14, 15, 16, 18, 19, 20, 21, 22, 23, 25, 27 -> state.value = value as String
            // Longer input is cut to 500 characters
            else -> state.value = (value as String).take(500)
        }
    }
}
