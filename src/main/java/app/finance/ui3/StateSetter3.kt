/*
 * Writes an untyped value into a shared state, choosing the cast by slot index: 7 and 17 expect
 * Boolean, the other indices from 0 to 27 expect String, and any other index expects
 * FinanceDepartmentNode.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.FinanceDepartmentNode

internal class StateSetter3(private val index: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.index) {
            // This branch is checked before the range, so 7 and 17 skip the String cast. A
            // mismatched value throws ClassCastException.
            7, 17 -> this.state.value = value as Boolean
            in 0..27 -> this.state.value = value as String
            else -> this.state.value = value as FinanceDepartmentNode
        }
    }
}
