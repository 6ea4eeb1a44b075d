/*
 * Uploads a file as a claim's payment receipt: on success it reloads the claim detail into the
 * given state and then calls onUploaded, and on an API error it stores the message.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIResult
import app.finance.api.FinanceApi

suspend fun FinanceApi.uploadPaymentReceipt(
    claimId: String,
    bytes: ByteArray,
    fileName: String,
    mimeType: String,
    onUploaded: () -> Unit,
    claim: MutableState<Any?>,
    errorMsg: MutableState<String?>,
    loading: MutableState<Boolean>,
    uploading: MutableState<Boolean>
): kotlin.Unit {
    val result = uploadClaimFile(
        claimId,
        "payment_receipt",
        fileName,
        mimeType,
        bytes
    )
    if (result is APIResult.Success<*>) {
        loadClaimDetail(claimId, claim, errorMsg, loading)
        onUploaded()
    } else if (result is APIResult.Error) {
        errorMsg.value = result.message
    }
    // The uploading flag is only cleared here, whatever the outcome.
    uploading.value = false
    return kotlin.Unit
}
