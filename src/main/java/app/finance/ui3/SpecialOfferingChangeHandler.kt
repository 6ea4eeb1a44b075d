package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.edits.SpecialOfferingFieldEdit
import app.finance.viewmodel.ChurchBudgetViewModel
import com.melvaza.churchos.finance.model.BudgetLineItem
import com.melvaza.churchos.finance.model.SpecialOfferingLine
import com.melvaza.churchos.finance.model.WeeklyReportRow

/** Replaces one field of the special-offering line at [index] with the typed value. */
internal class SpecialOfferingChangeHandler(
    private val index: Int,
    private val callback: (WeeklyReportRow) -> Unit,
    private val row: WeeklyReportRow,
    private val lines: List<SpecialOfferingLine>,
    private val field: Int,
) : (String) -> Unit {
    /** Handles input changed. */
    override fun invoke(v: String) {
        // Field 0 maps to code 9, field 1 to 8, and any other value to 10; the code is passed
        // unchanged with the typed text.
        val edit = when (field) {
            0 -> SpecialOfferingFieldEdit(v, 9)
            1 -> SpecialOfferingFieldEdit(v, 8)
            else -> SpecialOfferingFieldEdit(v, 10)
        }
        replaceSpecialOffering(callback, row, lines, index, edit)
    }
}

/** Sends the reason entered for a budget line item to the view model. */
internal class BudgetLineReasonHandler(
    private val viewModel: ChurchBudgetViewModel,
    private val item: BudgetLineItem,
    private val index: Int,
    private val showReasonDialog: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(reason: String) {
        // The dialog closes only through onDone, so it stays open until the view model reports
        // completion.
        viewModel.rejectLineItem(item.id, index, reason, onDone = { showReasonDialog.value = false })
    }
}
