package app.ministry

import com.melvaza.churchos.network.APIResult
import java.util.concurrent.CancellationException

suspend fun uploadAttachmentJob(
    viewModel: MinistryViewModel,
    eventId: String,
    fileBytes: ByteArray,
    fileName: String,
    documentType: String,
    documentRef: String,
    onResult: (Boolean) -> Unit
) {
    viewModel.isUploading.value = true
    viewModel.uploadError.value = null
    try {
        when (val result = viewModel.repository.uploadProposalAttachment(
            eventId, fileName, documentType, documentRef, fileBytes
        )) {
            is APIResult.Success -> {
                // eventId doubles as the proposal id here, so the proposal is reloaded after the
                // upload.
                viewModel.loadProposal(eventId)
                onResult(true)
            }
            else -> {
                // An Error keeps its server message; other non-success results get the generic
                // text.
                viewModel.uploadError.value = (result as? APIResult.Error)?.message
                    ?: "Unable to upload this attachment."
                onResult(false)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so a cancelled upload is not shown as an upload error.
        throw e
    } catch (e: Exception) {
        viewModel.uploadError.value = e.message ?: "Unable to upload this attachment."
        onResult(false)
    } finally {
        viewModel.isUploading.value = false
    }
}
