/*
 * Builds an annual petty cash request from a fixed request line, a computed amount and the form's
 * field states, then sends it to the finance service. The staged upload queue supplies the
 * attached file ids, and it is emptied only after the service reports success. Errors are written
 * to the error state. Whatever the outcome, the loading flag is reset at the end.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.PettyCashTahunanLine
import com.melvaza.churchos.finance.model.PettyCashTahunanRequestPayload
import com.melvaza.churchos.network.APIResult
import java.time.LocalDate

class PettyCashAnnualSubmit(
    private val line: PettyCashTahunanLine,
    private val amount: Double,
    private val queue: UploadQueue,
    private val service: FinanceApi,
    private val onSuccess: () -> Unit,
    private val defaultError: String,
    private val descriptionState: MutableState<String>,
    private val typeState: MutableState<String>,
    private val unitState: MutableState<String>,
    private val dateState: MutableState<String>,
    private val receiptState: MutableState<String>,
    private val errorState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // The recipient field is sent only for the "transfer" expense type, and file ids are sent
        // as null when the queue has no ready files.
        val result =
            service.createPettyCash(
                PettyCashTahunanRequestPayload(
                    requestId = line.id,
                    type = "annual",
                    tahunanRequestUnitId = line.requestUnitId,
                    // year and month of today's date (yyyy-MM)
                    budgetCategory = LocalDate.now().toString().take(7),
                    amount = amount,
                    description = descriptionState.value.trim(),
                    expenseType = typeState.value,
                    requestingUnit = unitState.value,
                    expenseDate = dateState.value,
                    transferTo = if (typeState.value == "transfer") receiptState.value.trim() else null,
                    fileIds = queue.readyFileIds().takeIf { it.isNotEmpty() },
                ),
            )

        if (result is APIResult.Success) {
            // The queue is cleared before the callback, so those same files are not attached again
            // to a later request.
            queue.clear()
            onSuccess()
        } else if (result is APIResult.Error) {
            // A service error without a message falls back to the caller-supplied default text.
            errorState.value = result.message ?: defaultError
        } else {
            // Any other result type, which is neither success nor error, also shows the default
            // text.
            errorState.value = defaultError
        }
        // Reset after all three branches, so the form leaves its loading state regardless of the
        // result.
        loadingState.value = false
    }
}
