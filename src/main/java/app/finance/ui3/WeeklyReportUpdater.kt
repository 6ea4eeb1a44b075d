/*
 * Applies a two-argument callback to shared state, chosen by kind. Kind 0 edits a
 * WeeklyReportRow's cash counts. Kinds 2 to 4 reset the state regardless of input. Kind 1 and all
 * unlisted kinds set false only when the first argument is true.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.finance.model.WeeklyReportRow

class WeeklyReportUpdater(val kind: Int, val state: MutableState<Any?>) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        val p1 = first
        val p2 = second
        when (kind) {
            0 -> {
                // Adds or replaces the cash count entry for key d
                val d = p1 as String
                val v = p2 as String
                val report = state.value as WeeklyReportRow
                // Adding to the map keeps the other entries and overwrites d's value if d already
                // exists. copy then puts a new row into state.
                state.value = report.copy(cashCounts = report.cashCounts + (d to v))
            }
            1 -> if (p1 as Boolean) state.value = false
            2 -> state.value = false
            3 -> state.value = null
            4 -> state.value = null
            else -> if (p1 as Boolean) state.value = false
        }
    }
}
