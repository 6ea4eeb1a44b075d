/*
 * Writes an untyped value into one shared state, choosing the cast from a fixed slot index. For
 * index 7 it instead treats the value as a grid scope and adds four grid items. The indices map to
 * Boolean, FinanceReportForm, a DetailId wrapping a String, FinanceDepartmentNode,
 * ManualAccountRow or String. A value of any other type fails its cast with ClassCastException.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.FinanceDepartmentNode
import com.melvaza.churchos.finance.model.FinanceReportForm
import com.melvaza.churchos.finance.model.ManualAccountRow

internal class StateUpdater(private val index: Int, private val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.index) {
            0 -> this.state.value = value as Boolean
            1 -> this.state.value = value as FinanceReportForm
            2 -> this.state.value = value as FinanceReportForm
            // Only this index wraps the value, e.g. "abc" is stored as DetailId("abc") rather than
            // as the bare string.
            3 -> this.state.value = DetailId(value as String)
            4 -> this.state.value = value as String
            5 -> this.state.value = value as FinanceDepartmentNode
            6 -> this.state.value = value as ManualAccountRow
            // This index writes nothing to state itself. It adds four grid items numbered 10 to
            // 13, and each is given this same state object.
            7 -> {
                // Grid content: four items sharing the same state
                val scope = value as LazyGridScope
                scope.item { GridItemContent(10, state) }
                scope.item { GridItemContent(11, state) }
                scope.item { GridItemContent(12, state) }
                scope.item { GridItemContent(13, state) }
            }
            8 -> this.state.value = value as String
            9 -> this.state.value = value as String
            10 -> this.state.value = value as String
            11 -> this.state.value = value as String
            12 -> this.state.value = value as String
            13 -> this.state.value = value as String
            14 -> this.state.value = value as String
            15 -> this.state.value = value as String
            // Indices 0, 16 and 17 are the only Boolean slots.
            16 -> this.state.value = value as Boolean
            17 -> this.state.value = value as Boolean
            18 -> this.state.value = value as String
            19 -> this.state.value = value as String
            20 -> this.state.value = value as String
            21 -> this.state.value = value as String
            22 -> this.state.value = value as String
            23 -> this.state.value = value as String
            24 -> this.state.value = value as String
            25 -> this.state.value = value as String
            26 -> this.state.value = value as String
            27 -> this.state.value = value as String
            // Indices past 28, including negatives, fall through to else and are also cast to
            // String.
            28 -> this.state.value = value as String
            else -> this.state.value = value as String
        }
    }
}
