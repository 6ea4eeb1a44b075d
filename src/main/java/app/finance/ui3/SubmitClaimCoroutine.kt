/*
 * Builds and sends an expense claim from Compose UI state. It first asks the API for possible
 * duplicates, unless a warning is already showing, and stops with the returned warning if any are
 * found. That means a second call made after the warning goes straight to submission. It then
 * reads the chosen org unit, budget line, payee fields and fund choice and turns each claim line
 * into a line payload. It also stages receipt files for lines with a mapped statement and hands
 * the finished payload, shared states and callback to submitOpeningProposal.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import app.finance.api.StatementFile
import app.finance.api.TransactionCategorizer
import app.core.AttachmentMapper
import com.melvaza.churchos.finance.model.ClaimBudgetLineOption
import com.melvaza.churchos.finance.model.ClaimDuplicateCheckResponse
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.FinanceOrgUnit
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal suspend fun submitClaimCoroutine(
    claimRepository: FinanceApi,
    amount: Double,
    isDepartmentFund: Boolean,
    attachmentMapper: AttachmentMapper,
    warningState: MutableState<String?>,
    claimLines: State<List<ClaimLineItem>>,
    loadingState: MutableState<Boolean>,
    orgUnits: State<List<FinanceOrgUnit>>,
    orgUnitSelection: MutableIntState,
    description: MutableState<String>,
    notes: MutableState<String>,
    accountMappings: State<Map<String, StatementFile>>,
    budgetLineOptions: State<List<ClaimBudgetLineOption>>,
    budgetLineSelection: MutableIntState,
    payee: MutableState<String>,
    costCentre: MutableState<String>,
    project: MutableState<String>,
    purpose: MutableState<String>,
    fundName: MutableState<String?>,
    dispatcher: CoroutineScope,
    errorState: MutableState<String?>,
    resultCallback: ((Any?) -> Unit)?,
    reviewState: MutableState<String?>,
    lineState: State<Map<String, StatementFile>>,
    submitState: MutableState<String?>,
) {
    // Check for duplicates first
    if (warningState.value == null) {
        // Each line's expense date is sent along with the total amount for the duplicate lookup.
        val expenseDates = claimLines.value.map { it.expenseDate }
        val dupResult = claimRepository.checkDuplicateClaim(amount, expenseDates, null)
        // A non-success result gives null here, so submission goes ahead without a warning.
        val dupData = (dupResult as? APIResult.Success<*>)?.data as ClaimDuplicateCheckResponse?
        if (dupData != null && dupData.duplicates.isNotEmpty() && dupData.warning != null) {
            // Storing the warning shows it, and because it is now non-null, the next call skips
            // this whole check.
            warningState.value = dupData.warning
            setBooleanState(loadingState, false)
            return
        }
    }

    // The selection is used as a direct list index, so it must point at an existing org unit.
    val orgUnitId = orgUnits.value[orgUnitSelection.intValue].id
    val desc = description.value
    val notesVal = notes.value.ifBlank { null }

    val lineItems = claimLines.value.mapIndexed { index, item ->
        ClaimLinePayload(
            expenseType = item.expenseType,
            expenseDate = item.expenseDate,
            description = item.description,
            amount = item.value,
            km = item.km.toDoubleOrNull(),
            rate = item.rate.toDoubleOrNull(),
            attachmentFile = accountMappings.value[item.id]?.let {
                // Receipt numbering starts at 1, so the first line's receipt gets number 1. The
                // same name is rebuilt below for the staged attachment, which keeps the line item
                // and the file in step.
                TransactionCategorizer.receiptFileName(index + 1, it.statementFileName)
            },
        )
    }

    val budgetLineId = if (isDepartmentFund) {
        null
    } else {
        // Selection 0 maps to index -1, which getOrNull turns into no budget line, while selection
        // 2 picks the second option.
        budgetLineOptions.value.getOrNull(budgetLineSelection.intValue - 1)?.budgetLineId
    }

    val sanitizedPayee = payee.value.trim().toString()
    val sanitizedCostCentre = costCentre.value.trim().toString()
    val sanitizedProject = project.value.trim().toString()
    // A blank purpose is sent as null, while blank payee, cost centre and project are sent as
    // empty strings.
    val sanitizedPurpose = purpose.value.trim().toString().ifBlank { null }
    val fundType = if (isDepartmentFund) "department_fund" else null
    val fundNameValue = if (isDepartmentFund) fundName.value else null

    // Pair each line's mapped statement file id with its receipt file name
    val mappedStatements: Map<String, String> = claimLines.value
        .mapIndexedNotNull { index, item ->
            accountMappings.value[item.id]?.let { statement ->
                val name = TransactionCategorizer.receiptFileName(index + 1, statement.statementFileName)
                // Entries are keyed by statement file id, so two lines mapped to the same
                // statement keep only the later line's receipt name.
                statement.fileId to name
            }
        }
        .toMap()
    // When no files are staged, attachments are sent as null rather than as an empty list.
    val rawAttachments = attachmentMapper
        .toStagedFiles(mappedStatements)
        .ifEmpty { null }

    val payload = ClaimSubmitPayload(
        orgUnitId = orgUnitId,
        description = desc,
        notes = notesVal,
        lineItems = lineItems,
        budgetLineId = budgetLineId,
        payee = sanitizedPayee,
        costCentre = sanitizedCostCentre,
        project = sanitizedProject,
        purpose = sanitizedPurpose,
        fundType = fundType,
        fundName = fundNameValue,
        attachments = rawAttachments,
    )
    submitOpeningProposal(
        dispatcher = dispatcher,
        errorState = loadingState,
        submitStateState = errorState,
        claimRepository = claimRepository,
        attachmentMapper = attachmentMapper,
        resultCallback = resultCallback,
        reviewState = reviewState,
        lineState = lineState,
        submitState = submitState,
        payload = payload,
    )
}
