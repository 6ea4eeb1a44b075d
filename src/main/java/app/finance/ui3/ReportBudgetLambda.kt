/*
 * Single-argument lambda whose behaviour is chosen by kind: 0 fills a LazyListScope with a leading
 * item and one row per finance tab title, 1 to 3 pass a string to
 * IncomeEstimatesScreen.updateItemAt wrapped in a SwitchFunction, and 4 or more replace the
 * ReportBudgetLineInput at index. Every kind shares index and itemsState, and kinds 4 and up need
 * itemsState to hold a List.
 */
package app.finance.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.attendance.PayrollCardContent
import app.finance.ui.SwitchFunction
import app.finance.ui2.FinanceListContent
import app.management.ui.IncomeEstimatesScreen
import com.melvaza.churchos.ministry.model.ReportBudgetLineInput

class ReportBudgetLambda(private val itemsState: MutableState<Any?>, private val index: Int, private val kind:
        Int) : Function1<Any?, Unit> {

    /**
     * This constructor fixes kind to 0, the list-building case.
     */
    constructor(index: Int, itemsState: MutableState<Any?>) : this(itemsState, index, 0)

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val it = p1 as LazyListScope
                it.item(content = PayrollCardContent(index, 9))
                val tabTitles = listOf(
                    "Overview",
                    "Batches",
                    "QR Import",
                    "Reconcile",
                    "Config",
                    "Campaigns",
                    "Statements",
                    "Pledges",
                )
                // Eight rows, one per title; the null key leaves the lazy list's default
                // position-based keys in place.
                it.items(
                    tabTitles.size,
                    null,
                    IndexAccessLambda(26, tabTitles),
                    FinanceListContent(tabTitles, itemsState, 13),
                )
            }
            1 -> {
                val value = p1 as String
                // Kinds 1 to 3 differ only in the number given to SwitchFunction alongside the
                // string.
                IncomeEstimatesScreen.updateItemAt(SwitchFunction(value, 15), itemsState, index)
            }
            2 -> {
                val value = p1 as String
                IncomeEstimatesScreen.updateItemAt(SwitchFunction(value, 17), itemsState, index)
            }
            3 -> {
                val value = p1 as String
                IncomeEstimatesScreen.updateItemAt(SwitchFunction(value, 16), itemsState, index)
            }
            4 -> {
                val updated = p1 as ReportBudgetLineInput
                // Copies the list and assigns a new one rather than mutating in place, so the
                // state sees a changed value. index must lie in 0 until size or set throws
                // IndexOutOfBoundsException; for example, with size 3 and index 1, entry 1 is
                // replaced and the size stays 3.
                val list = (itemsState.value as List<*>).toMutableList()
                list[index] = updated
                itemsState.value = list
            }
            else -> {
                val updated = p1 as ReportBudgetLineInput
                val list = (itemsState.value as List<*>).toMutableList()
                list[index] = updated
                itemsState.value = list
            }
        }
    }
}
