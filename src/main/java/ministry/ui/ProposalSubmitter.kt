/*
 * After a short pause, reads the proposal form state, splits the entered amount between church and
 * department by funding mode, and sends the resulting ProposalSubmitPayload only to
 * viewModel.estimateBudget.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import app.ministry.MinistryViewModel
import com.melvaza.churchos.ministry.model.ClassifiedBudgetLine
import com.melvaza.churchos.ministry.model.ProposalSubmitPayload
import kotlinx.coroutines.delay

suspend fun ProposalSubmitter(
    viewModel: MinistryViewModel,
    budgetTabs: MutableState<List<ClassifiedBudgetLine>>,
    expenseLineItemId: MutableState<String>,
    reportedAmount: MutableState<String>,
    title: MutableState<String>,
    description: MutableState<String>,
    category: MutableState<String>,
    fundingMode: MutableState<String>,
    priority: MutableState<String>,
    justificationText: MutableState<String>,
    notes: MutableState<String>,
    isRecurring: MutableState<Boolean>,
    proposalType: MutableState<String>,
    bypassJustification: MutableState<String>
) {
    // Suspends for 350 ms before any state is read, so the values used are the ones current after
    // the pause.
    delay(350)
    // When no budget line matches the selected id, both lineSource and budgetLineItemId below
    // become null.
    val selectedLine = budgetTabs.value.firstOrNull { it.id == expenseLineItemId.value }
    // For example, " 1,250.50 " becomes 1250.5, while blank or non-numeric text becomes null.
    val sourcedAmount = reportedAmount.value.trim().replace(",", "").toDoubleOrNull()
    val liveTitle = title.value.ifBlank { "-" }
    val liveDescription = description.value.ifBlank { null }
    val lineSource = selectedLine?.source
    // In the splits below, 1000 with "mixed" gives 500 to the church and 500 to the department.
    // "church" gives 1000 and 0.0, and "department" gives 0.0 and 1000. Any other mode gives 0.0
    // to both, and an unparseable amount gives null for each share that would have used it.
    val budgetLineItemId = selectedLine?.id
    // Church share of the amount
    val budgetSource = (when (fundingMode.value) {
        "church" -> sourcedAmount
        "mixed" -> sourcedAmount?.div(2)
        else -> 0.0
    })
    // Department share of the amount
    val selectedAmount = (when (fundingMode.value) {
        "department" -> sourcedAmount
        "mixed" -> sourcedAmount?.div(2)
        else -> 0.0
    })
    val requestedJustification = justificationText.value.ifBlank { "-" }
    // Notes are sent trimmed. The justification goes untrimmed unless it is blank, in which case
    // "-" is sent.
    val requestedNotes = notes.value.trim().ifBlank { null }
    // Arguments are positional, so their order must match the constructor's parameters.
    // sourcedAmount is passed again as the total, next to its two shares.
    val payload = ProposalSubmitPayload(
        liveTitle,
        liveDescription,
        category.value,
        lineSource,
        budgetLineItemId,
        fundingMode.value,
        budgetSource,
        selectedAmount,
        priority.value,
        requestedJustification,
        null,
        requestedNotes,
        null,
        null,
        null,
        sourcedAmount,
        null,
        isRecurring.value,
        null,
        null,
        null,
        proposalType.value,
        false,
        bypassJustification.value.ifBlank { null }
    )
    viewModel.estimateBudget(payload)
}
