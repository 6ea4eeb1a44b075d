/*
 * Builds a wrong-transfer payload from form state and submits it, as a new item or a resubmission
 * of the existing one. Success clears the upload queue and passes the new item id to onSuccess; an
 * error stores its message, and any other outcome stores idleStatus. The submitting flag is reset
 * afterwards for every returned result.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.network.APIResult

suspend fun SubmitReconcileJob(
    existing: WrongTransferRefund?,
    uploadQueue: UploadQueue,
    repository: FinanceApi,
    onSuccess: (String?) -> Unit,
    idleStatus: String,
    resubmit: MutableState<Boolean>,
    title: MutableState<String>,
    reference: MutableState<String>,
    tagsText: MutableState<String>,
    amountText: MutableState<String>,
    memo: MutableState<String>,
    fund: MutableState<String>,
    donorName: MutableState<String>,
    donorEmail: MutableState<String>,
    donorPhone: MutableState<String>,
    errorMessage: MutableState<String?>,
    submitting: MutableState<Boolean>
) {
    val request = WrongTransferPayload(
        action = existing?.let { "resubmit" },
        shouldUpload = resubmit.value,
        title = title.value,
        reference = reference.value,
        expectedFundIds = tagsText.value.replace(",", ""),
        amount = amountText.value.trim(),
        memo = memo.value,
        includeFundIds = fund.value,
        substituteDonorId = donorName.value,
        substituteCameraId = donorEmail.value,
        preparedReceiptId = donorPhone.value,
        evidenceFileIds = uploadQueue.readyFileIds
    )
    // A null id is sent when there is no existing item.
    when (val result = repository.submitWrongTransfer(existing?.id, request)) {
        is APIResult.Success<*> -> {
            uploadQueue.clear()
            onSuccess((result.data as WrongTransferItemResponse).item.id)
        }
        is APIResult.Error -> errorMessage.value = result.message
        else -> errorMessage.value = idleStatus
    }
    submitting.value = false
}
