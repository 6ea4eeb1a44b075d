/*
 * Sends the given bytes as a supporting document through the finance API and routes the outcome
 * into the caller's states.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

/**
 * Uploads a supporting document for a record; on success reloads the record
 * and runs [onComplete], on error shows the message.
 */
class UploadDocumentCoroutine(
    val documentClient: FinanceApi,
    val recordId: String,
    val fileBytes: ByteArray,
    val fileName: String,
    val mimeType: String,
    val onComplete: () -> Unit,
    val successState: MutableState<String?>,
    val errorState: MutableState<String?>,
    val resultState: MutableState<RecordDetailResult?>,
    val uploadingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        when (val result = documentClient.requestDocumentUpload(recordId = recordId, kind = "supporting_document", fileName = fileName, mimeType = mimeType, bytes = fileBytes)) {
            is APIResult.Success -> {
                // The record is reloaded before onComplete runs, so the callback comes after the
                // refreshed detail load.
                loadDetail(documentClient, recordId, successState, errorState, resultState)
                onComplete.invoke()
            }
            is APIResult.Error -> {
                errorState.value = result.message
            }
        }
        // Cleared after either branch, so the flag resets on success and on error; an exception
        // thrown by the upload or the reload skips this line.
        uploadingState.value = false
    }
}
