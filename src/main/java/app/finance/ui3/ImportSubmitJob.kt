/*
 * Uploads a petty cash return for one issuance code with its note, batch reference and attached
 * file, then maps the API result onto Compose state. Success closes the dialog, clears the file
 * and text and calls onSuccess, and a failure stores an error message.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.AttachmentFile
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

internal suspend fun importSubmitJob(
    apiService: FinanceApi,
    code: String,
    amount: Double,
    file: AttachmentFile,
    onSuccess: () -> Unit,
    errorFallback: String,
    noteValue: MutableState<Any?>,
    batchRefValue: MutableState<Any?>,
    dialogState: MutableState<Any?>,
    fileState: MutableState<Any?>,
    textState: MutableState<Any?>,
    errorState: MutableState<Any?>,
    loadingState: MutableState<Any?>
) {
    // noteValue and batchRefValue must hold Strings when this runs, because their values are cast
    // before the request is built.
    val result = apiService.uploadPettyCashReturn(
        issuanceCode = code,
        amount = amount,
        note = noteValue.value as String,
        batchRef = batchRefValue.value as String,
        fileBytes = file.bytes,
        fileName = file.fileName,
        fileMimeType = file.mimeType
    )
    if (result is APIResult.Success) {
        dialogState.value = false
        fileState.value = null
        textState.value = ""
        onSuccess()
    } else if (result is APIResult.Error) {
        // An Error without a message falls back to errorFallback, and any other result type uses
        // errorFallback as well.
        errorState.value = result.message ?: errorFallback
    } else {
        errorState.value = errorFallback
    }
    // Runs after every result branch, so loading ends whether the upload succeeded or not.
    loadingState.value = false
}
