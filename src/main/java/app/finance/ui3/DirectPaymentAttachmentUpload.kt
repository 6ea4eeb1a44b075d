/*
 * Uploads a statement file as an attachment to a direct payment, passing claimId as the payment id
 * and documentId as the kind, and returns the API result unchanged.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import app.finance.api.StatementFile
import com.melvaza.churchos.finance.model.DirectPaymentAttachmentAdded
import com.melvaza.churchos.network.APIResult

/** Attaches a file to a direct payment and flags [duplicateState] when the server reports a duplicate. */
suspend fun directPaymentAttachmentUpload(
    repository: FinanceApi,
    claimId: String,
    documentId: String,
    file: StatementFile,
    duplicateState: MutableState<Boolean?>,
): APIResult<*> {
    return repository.addDirectPaymentAttachment(
        paymentId = claimId,
        kind = documentId,
        fileName = file.fileName,
        mimeType = file.mimeType,
        bytes = file.bytes,
    ).also { result ->
        if (result is APIResult.Success && (result.data as DirectPaymentAttachmentAdded).duplicateOf != null) {
            // This only ever sets the flag to true; a later upload without a duplicate does not
            // clear it.
            duplicateState.value = true
        }
    }
}
