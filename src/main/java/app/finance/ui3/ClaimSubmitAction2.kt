/*
 * Submits an edited claim. If no validation message is showing, it first asks the API whether
 * claims with the same amount and line dates already exist. It stops with the server's warning
 * when both duplicates and a warning come back. Otherwise it builds a ClaimSubmitPayload from the
 * trimmed form fields and draft lines, choosing budget fields by funding source. It then passes
 * the payload to resubmitClaim along with the shared loading, error and submitting states.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimDetailData
import com.melvaza.churchos.finance.model.ClaimDetailResponse
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

internal class ClaimSubmitAction2(
    private val repository: FinanceApi,
    private val amount: Double,
    private val claim: ClaimDetailData,
    private val claimId: String,
    private val detailResponse: ClaimDetailResponse,
    private val validationError: MutableState<String?>,
    private val lines: MutableState<List<DraftClaimLine>>,
    private val loading: MutableState<Boolean>,
    private val description: MutableState<String>,
    private val vendor: MutableState<String>,
    private val project: MutableState<String>,
    private val costCenter: MutableState<String>,
    private val notes: MutableState<String>,
    private val scope: CoroutineScope,
    private val submitError: MutableState<String?>,
    private val onSuccess: () -> Unit,
    private val fundingState: MutableState<String>,
    private val attachments: MutableState<List<String>>,
    private val submitting: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        val validationMessage = validationError
        // The duplicate check only runs while no validation message is shown
        if (validationMessage.value == null) {
            // The claim's own id is excluded, so a claim being resubmitted is not reported as a
            // duplicate of itself.
            val duplicateResult = repository.checkDuplicateClaim(
                amount = amount,
                dates = lines.value.map { it.date },
                excludeId = claim.id,
            )
            // An error, network or unauthorized result gives null data here, so the duplicate
            // check does not block submission and the flow goes on.
            val duplicates = (duplicateResult as? APIResult.Success)?.data
            val duplicateItems = duplicates?.duplicates.orEmpty()
            val duplicateWarning = duplicates?.warning
            // Both a non-empty duplicate list and a warning text are needed to block. Duplicates
            // without a warning go on to submission.
            if (duplicateItems.isNotEmpty() && duplicateWarning != null) {
                validationMessage.value = duplicateWarning
                // This early return never reaches resubmitClaim, so only loading is reset. The
                // warning stays in validationError, which skips the check on the next call.
                loading.value = false
                return
            }
        }
        // Department-funded claims send the department budget code and the department_fund marker,
        // and they drop budgetLineId and proposalId. Other claims keep the claim's own budget line
        // and proposal and send no funding type.
        val departmentFunded = claim.fundingSourceType == "department_fund"
        // Each line amount is rounded to two decimals, for example 10.126 becomes 1012.6, rounds
        // to 1013, and gives 10.13. For mileage lines only, km and rate are sent, and they become
        // null when their text is not a number. Blank description and notes are sent as null.
        val payload = ClaimSubmitPayload(
            claimId = claimId,
            month = claim.month,
            description = description.value.trim().ifBlank { null },
            lines = lines.value.map { line ->
                ClaimLinePayload(
                    type = line.type,
                    date = line.date,
                    description = line.description.trim(),
                    amount = Math.round(line.computeAmount() * 100) / 100.0,
                    km = if (line.type == "mileage") line.km.toDoubleOrNull() else null,
                    rate = if (line.type == "mileage") line.rate.toDoubleOrNull() else null,
                )
            },
            budgetLineId = if (departmentFunded) {
                null
            } else {
                claim.budgetLineId
            },
            bankName = vendor.value.trim(),
            ministryOrProgram = project.value.trim(),
            locationDetails = costCenter.value.trim(),
            notes = notes.value.trim().ifBlank { null },
            fundingSourceType = if (departmentFunded) "department_fund" else null,
            departmentBudgetCode = if (departmentFunded) {
                // This is null when the detail response carries no department fund, even for a
                // department-funded claim.
                detailResponse.departmentFund?.budgetCode
            } else {
                null
            },
            claimRef = claim.id,
            proposalId = if (departmentFunded) null else claim.proposalId,
            position = claim.position,
        )
        resubmitClaim(
            scope = scope,
            loading = loading,
            submitError = submitError,
            repository = repository,
            onSuccess = onSuccess,
            fundingState = fundingState,
            attachments = attachments,
            submitting = submitting,
            payload = payload,
        )
    }
}
