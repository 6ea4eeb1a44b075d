/*
 * Submits a claim payload marked with a duplicate acknowledgement for duplicateKey. On success it
 * clears the upload queue and reports the new claim id through onCreated. An API error stores the
 * server's message, a network error stores "Network unavailable", and any other result stores
 * "Unable to submit claim". submittingState goes false in every branch.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.ClaimSubmitPayload
import com.melvaza.churchos.finance.model.withDuplicateAck
import com.melvaza.churchos.network.APIResult

class SubmitClaimJob(
    private val repository: FinanceApi,
    private val payload: ClaimSubmitPayload,
    private val duplicateKey: String,
    private val uploads: UploadQueue,
    private val onCreated: (String) -> Unit,
    private val submittingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        val result = repository.submitClaim(payload.withDuplicateAck(duplicateKey), true)
        when (result) {
            is APIResult.Success -> {
                submittingState.value = false
                // The uploads are cleared only on success, so a failed submission keeps them
                // queued for another attempt.
                uploads.clear()
                // onCreated runs last, after the submitting flag and uploads have been reset.
                onCreated(result.data.id)
            }
            is APIResult.Error -> {
                errorState.value = result.message
                submittingState.value = false
            }
            is APIResult.NetworkError -> {
                errorState.value = "Network unavailable"
                submittingState.value = false
            }
            else -> {
                errorState.value = "Unable to submit claim"
                submittingState.value = false
            }
        }
    }
}
