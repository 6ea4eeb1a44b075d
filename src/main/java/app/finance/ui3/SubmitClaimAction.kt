/*
 * Submits an expense claim built from form state held in Compose MutableState holders, and writes
 * the outcome back into those holders. submit first sends the line total and dates to a duplicate
 * check, and stops after showing a warning if one comes back; a later call with the warning still
 * set goes straight to submission. It then turns each draft line and its attached file into line
 * payloads, stages the queued uploads under per-line receipt names and sends one claim payload.
 * The result either clears the upload queue and reports the new claim id, sets an error message,
 * or opens a duplicate dialog backed by a ClaimActionHandler.
 */
package app.finance.ui3

import app.finance.api.FinanceApi
import app.finance.api.StatementFile
import app.finance.api.TransactionCategorizer
import app.finance.ui.ClaimActionHandler
import com.melvaza.churchos.finance.model.ClaimLinePayload
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.PossibleDuplicateRefusal
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

/**
 * Every input and output is a MutableState owned by the caller, so writes made here show up
 * wherever those holders are read.
 */
private class SubmitClaimAction(
    private val repository: FinanceApi,
    private val churchId: String,
    private val uploadQueue: UploadQueue,
    private val onClaimCreated: (String) -> Unit,
    private val duplicateWarning: MutableState<String?>,
    private val lineItems: MutableState<List<DraftClaimLine>>,
    private val loading: MutableState<Boolean>,
    private val memo: MutableState<String>,
    private val fundsById: MutableState<Map<String, StatementFile>>,
    private val payeeName: MutableState<String>,
    private val payeeAddress: MutableState<String>,
    private val payeeCity: MutableState<String>,
    private val payeeEmail: MutableState<String>,
    private val fundCode: MutableState<String>,
    private val duplicateDialog: MutableState<DuplicateRefusalPair?>,
    private val errorMessage: MutableState<String?>,
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Every return path resets loading to false, including the early return after a duplicate
     * warning.
     */
    suspend fun submit() {
        // Only run the duplicate pre-check when no warning has been shown yet
        if (duplicateWarning.value == null) {
            // Example: two lines with amounts 12.5 and 30 give a checked total of 42.5, which is
            // sent with both line dates.
            val dupAmount = lineItems.value.sumOf { it.computeAmount() }
            val lineDates = lineItems.value.map { it.date }
            val checkResult = repository.checkDuplicateClaim(dupAmount, lineDates, null)
            val dupResponse = (checkResult as? APIResult.Success)?.data
            // A warning is raised only when the check succeeds, lists at least one duplicate and
            // carries warning text; a failed check or an empty list falls through to submission.
            if (dupResponse != null && dupResponse.duplicates.isNotEmpty() && dupResponse.warning != null) {
                duplicateWarning.value = dupResponse.warning
                loading.value = false
                return
            }
        }
        val today = LocalDate.now().toString()
        // Year and month part (yyyy-MM) of today's date
        val period = today.take(7)
        // A blank or whitespace-only memo is sent as null.
        val memoValue = memo.value.takeIf { it.isBlank().not() }
        val resolvedFundsById = fundsById.value
        val linePayloads = lineItems.value.mapIndexed { index, line ->
            val selFile = resolvedFundsById[line.id]
            ClaimLinePayload(
                lineType = line.type,
                lineDate = line.date,
                description = line.description,
                amount = line.computeAmount(),
                km = line.km.toDoubleOrNull(),
                rate = line.rate.toDoubleOrNull(),
                receiptFileName = selFile?.let {
                    // Receipt numbers are 1-based positions in the line list, so the third line
                    // passes 3 whether or not earlier lines have files.
                    TransactionCategorizer.receiptFileName(index + 1, it.fileName)
                },
            )
        }
        val pName = payeeName.value.trim().toString()
        val pAddress = payeeAddress.value.trim().toString()
        val pCity = payeeCity.value.trim().toString()
        // Only the email becomes null when blank; name, address and city are sent as trimmed
        // strings even when empty.
        val pEmail = payeeEmail.value.trim().toString().takeIf { it.isBlank().not() }
        val pFundCode = fundCode.value
        // File id -> receipt file name for every line that has a file attached
        val attachmentsMap = lineItems.value.mapIndexedNotNull { index, line ->
            resolvedFundsById[line.id]?.let { it.id to TransactionCategorizer.receiptFileName(index + 1, it.fileName) }
        }.toMap()
        // If two lines point to the same file id, toMap keeps the name from the later line. An
        // empty staging result becomes null, so no attachment list is sent.
        val staged = uploadQueue.toStagedFiles(attachmentsMap).takeIf { it.isNotEmpty() }
        val payload = ClaimSubmitPayload(
            churchId,
            period,
            memoValue,
            linePayloads,
            null,
            pName,
            pAddress,
            pCity,
            pEmail,
            "department_fund",
            pFundCode,
            attachments = staged,
        )
        when (val result = repository.submitClaim(payload, true)) {
            is APIResult.Success -> {
                loading.value = false
                // The queue is cleared only after a successful submit, so failed attempts keep
                // their queued files.
                uploadQueue.clear()
                onClaimCreated(result.data.id)
            }

            is APIResult.Error -> {
                val json = repository.apiClient.json
                val sentAck = payload.duplicateAck != null
                // The handler gets the unchanged payload and the same shared states. It is built
                // before the error is parsed and is used only if the dialog is opened.
                val duplicateAction = ClaimActionHandler(
                    coroutineScope = coroutineScope,
                    duplicateDialog = duplicateDialog,
                    loading = loading,
                    repository = repository,
                    originalPayload = payload,
                    uploadQueue = uploadQueue,
                    onClaimCreated = onClaimCreated,
                    errorMessage = errorMessage,
                )
                val refusal = PossibleDuplicateRefusal.from(
                    result.errorCode,
                    result.message,
                    result.body,
                    json,
                )
                // A refusal after an acknowledged duplicate is shown as an error, otherwise as a dialog
                val handled = refusal?.let { dup ->
                    if (sentAck) {
                        errorMessage.value = dup.message
                    } else {
                        duplicateDialog.value = DuplicateRefusalPair(
                            refusal = dup,
                            action = duplicateAction,
                        )
                    }
                    true
                } ?: false
                // Any error that does not parse as a duplicate refusal shows the server message as
                // it is.
                if (!handled) {
                    errorMessage.value = result.message
                }
                loading.value = false
            }

            is APIResult.NetworkError -> {
                errorMessage.value = "Network unavailable"
                loading.value = false
            }

            else -> {
                // Covers every APIResult type not matched above with a generic message.
                errorMessage.value = "Unable to submit claim"
                loading.value = false
            }
        }
    }
}
