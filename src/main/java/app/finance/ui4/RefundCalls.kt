package app.finance.ui4

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.finance.api.FinanceApi
import app.finance.ui3.WrongTransferAction
import app.finance.ui3.WrongTransferDetailResponse
import app.finance.ui3.WrongTransferListResponse
import app.finance.ui3.WrongTransferPayload
import com.melvaza.churchos.finance.model.StagedUploadResponse
import com.melvaza.churchos.network.APIResult
import java.io.IOException
import java.util.Locale

// The wrong-transfer refund calls the refund screens (RefundScreens.kt) make, in the
// throwing style those screens catch: a failed call throws with the server's message.

private fun <T> APIResult<T>.orThrow(): T = when (this) {
    is APIResult.Success -> data
    is APIResult.Error -> throw IOException(message)
    is APIResult.NetworkError -> throw IOException("Network unavailable")
    is APIResult.Unauthorized -> throw IOException("Unauthorized")
}

internal suspend fun FinanceApi.listWrongTransferRefunds(): WrongTransferListResponse = getWrongTransfers().orThrow()

internal suspend fun FinanceApi.getWrongTransferRefund(id: String): WrongTransferDetailResponse = getWrongTransfer(id).orThrow()

internal suspend fun FinanceApi.actOnWrongTransferRefund(id: String, request: WrongTransferAction): WrongTransferDetailResponse =
    updateWrongTransfer(id, request).orThrow()

/**
 * Files a new refund ([id] null) or saves one: the payer's transfer and the account to refund to,
 * with the staged upload [attachmentId]. A [linkedRef] "statementId:transactionId" links the
 * refund to that bank statement line. Returns the refund's id.
 */
internal suspend fun FinanceApi.saveWrongTransferRefund(
    id: String?,
    payerName: String,
    amountCents: Long,
    transferDate: String,
    bankName: String,
    accountNumber: String,
    accountName: String,
    note: String,
    linkedRef: String?,
    attachmentId: String?,
): String {
    val payload = WrongTransferPayload(
        requesterName = payerName,
        amount = String.format(Locale.ROOT, "%.2f", amountCents / 100.0),
        transferredOn = transferDate,
        senderBankName = bankName,
        reason = note,
        refundBankName = bankName,
        refundAccountName = accountName,
        refundAccountNumber = accountNumber,
        stagedFiles = listOfNotNull(attachmentId),
    )
    val saved = submitWrongTransfer(id, payload).orThrow().item
    val parts = linkedRef?.split(':', limit = 2)
    if (parts != null && parts.size == 2 && parts.all { it.isNotBlank() }) {
        actOnWrongTransferRefund(saved.id, WrongTransferAction("LINK", null, parts[0], parts[1]))
    }
    return saved.id
}

/** Stages picked files for a refund form: each upload hands back the token the save refers to. */
internal class RefundUploads(private val repository: FinanceApi, private val context: Context) {
    suspend fun upload(uri: Uri): String {
        val resolver = context.contentResolver
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("Unable to read the file")
        val type = resolver.getType(uri) ?: "application/octet-stream"
        @Suppress("UNCHECKED_CAST")
        val result = repository.uploadStagedFile(uri.lastPathSegment ?: "document", type, bytes) as APIResult<StagedUploadResponse>
        return result.orThrow().token
    }
}

@Composable
internal fun uploadQueue(repository: FinanceApi): RefundUploads {
    val context = LocalContext.current
    return remember(repository, context) { RefundUploads(repository, context) }
}
