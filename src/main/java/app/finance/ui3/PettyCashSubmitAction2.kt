/*
 * Runs the petty cash form submission when invoked. For a new claim it first asks the upload queue
 * for a status message and stores it in errorState. Only when no error results does it build a
 * PettyCashSubmitPayload from the captured values and form states. It then calls the repository's
 * launchRequest with a create continuation when detail is null, or an update continuation keyed by
 * detail.id otherwise.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.ui2.ActionDispatcher
import app.finance.ui2.KeyboardActionHandler
import app.finance.viewmodel.PettyCashSubmitContinuation
import app.finance.viewmodel.PettyCashViewModel
import app.finance.viewmodel.SubmitPettyCashContinuation
import com.melvaza.churchos.finance.model.PettyCashDetailData
import com.melvaza.churchos.finance.model.PettyCashSubmitPayload

/**
 * Validates the petty cash form, then either creates a new claim (no [detail])
 * or updates the existing one.
 */
internal class PettyCashSubmitAction2(
    private val detail: PettyCashDetailData?,
    private val viewModel: UploadQueue,
    private val description: String?,
    private val amount: Double,
    private val hasExtras: Boolean,
    private val repository: PettyCashViewModel,
    private val errorState: MutableState<String?>,
    private val titleState: MutableState<String?>,
    private val merchantState: MutableState<String>,
    private val dateState: MutableState<String?>,
    private val taxState: MutableState<String>,
    private val feeState: MutableState<String>,
    private val discountState: MutableState<String>,
    private val notesState: MutableState<String?>,
    private val onDone: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Only new claims are checked against the upload queue.
        val message = if (detail == null) viewModel.statusMessage(false) else null
        // Any message from the queue stops the submit here and is shown through errorState;
        // updates always clear errorState.
        errorState.value = message
        if (errorState.value == null) {
            // A blank vendor becomes null, and tax, fee and discount are sent only when hasExtras
            // is true. fileType and fileIds are set only for new claims, and an empty ready-file
            // list is sent as null. description must be non-null when this runs.
            val payload = PettyCashSubmitPayload(
                title = titleState.value,
                description = description!!,
                vendor = merchantState.value.trim().takeIf { it.isNotEmpty() },
                amount = amount,
                transactionDate = dateState.value,
                sst = if (hasExtras) taxState.value.trim() else null,
                serviceCharge = if (hasExtras) feeState.value.trim() else null,
                discount = if (hasExtras) discountState.value.trim() else null,
                notes = notesState.value,
                fileType = if (detail == null) "monthly" else null,
                fileIds = if (detail == null) viewModel.readyFileIds().takeIf { it.isNotEmpty() } else null,
            )
            // Both branches clear requestError before launching, so an earlier failure is not
            // shown while the new request runs.
            if (detail == null) {
                val callback = ActionDispatcher(viewModel, 11, onDone)
                repository.requestError.value = null
                repository.launchRequest(callback, SubmitPettyCashContinuation(repository, payload, null), null)
            } else {
                val id = detail.id
                val callback = KeyboardActionHandler(4, onDone)
                repository.requestError.value = null
                // On updates the claim id is passed to the continuation and is also passed again
                // as launchRequest's last argument, where creates pass null.
                repository.launchRequest(callback, PettyCashSubmitContinuation(repository, id, payload, null), id)
            }
        }
    }
}
