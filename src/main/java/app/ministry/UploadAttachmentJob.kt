/*
 * Uploads a file's bytes as an attachment of one proposal. Progress is tracked in isUploading and
 * uploadError, and the outcome is reported through onResult after the proposal is reloaded on
 * success.
 */
package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun uploadAttachmentJob(
    viewModel: MinistryViewModel,
    proposalId: String,
    fileBytes: ByteArray,
    fileName: String,
    mimeType: String,
    kind: String,
    onResult: (Boolean) -> Unit
) {
    viewModel.isUploading.value = true
    viewModel.uploadError.value = null
    try {
        // The repository takes fileName, mimeType and kind before the bytes, unlike this
        // function's parameter order.
        when (val result = viewModel.repository.uploadProposalAttachment(
            proposalId, fileName, mimeType, kind, fileBytes
        )) {
            is APIResult.Success -> {
                // The proposal is reloaded after the
                // upload.
                viewModel.loadProposal(proposalId)
                onResult(true)
            }
            else -> {
                // Only an APIResult.Error supplies its own message; other non-success results use
                // the generic text.
                viewModel.uploadError.value = (result as? APIResult.Error)?.message
                    ?: "Unable to upload this attachment."
                onResult(false)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.uploadError.value = e.message ?: "Unable to upload this attachment."
        onResult(false)
    } finally {
        // Clearing isUploading in finally resets it after success, failure, exceptions and
        // cancellation alike.
        viewModel.isUploading.value = false
    }
}
