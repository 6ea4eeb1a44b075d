package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.ministry.model.ApAbm
import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.BudgetCompare

/**
 * Callback that writes its argument into [state]. [kind] selects how the
 * value is cast, clamped or filtered before it is stored.
 */
class StateSetterLambda(
    val kind: Int,
    val state: MutableState<Any?>,
) : (Any?) -> Unit {
    /**
     * Any kind not listed is cast to String, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> state.value = value as ApAbm.Program
            1 -> state.value = value as Int
            2 -> state.value = value as ApBudgetLine
            3 -> state.value = value as androidx.compose.ui.unit.IntSize
            4 -> state.value = BudgetCompare.clampReason(value as String)
            8, 12, 19 -> state.value = value as Boolean
            9, 13 -> {
                val text = value as String
                // Longer input is ignored.
                if (text.length <= 1000) {
                    state.value = text
                }
            }
            // Keeps only digits and the decimal point.
            26 -> state.value = (value as String).filter { it.isDigit() || it == '.' }
            else -> state.value = value as String
        }
    }
}
