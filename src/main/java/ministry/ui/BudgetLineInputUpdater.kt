/*
 * Turns edited text into a copied budget line for the callback: kind 0 sets the description, and
 * any other kind sets the amount.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ReportBudgetLineInput

internal class BudgetLineInputUpdater (private val callback: Function1<Any?, Any?>,
    private val baseInput: ReportBudgetLineInput,
    private val kind: Int): Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            callback.invoke(baseInput.copy(description = (p1 as String)))
            Unit
        }
        else -> {
            // Text that does not parse as a Double, such as "" or "12,5", becomes 0.0 instead of
            // failing.
            callback.invoke(baseInput.copy(amount = (p1 as String).toDoubleOrNull() ?: 0.0))
            Unit
        }
    }
}
