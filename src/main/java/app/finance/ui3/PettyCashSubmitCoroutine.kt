/*
 * Suspends until the petty cash view model's callback-based submission reports a result. It sends
 * the request id, the transaction id, and the file's name, MIME type and bytes, then returns the
 * untyped result to the caller.
 */
package app.finance.ui3

import app.finance.api.StatementFile
import app.finance.viewmodel.PettyCashViewModel
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashSpendingTransaction
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun PettyCashViewModel.submitPettyCashCoroutine(
    detail: PettyCashDetailResponse,
    txn: PettyCashSpendingTransaction,
    file: StatementFile
): Any? = suspendCancellableCoroutine<Any?> { continuation ->
    // Bridges the callback-based upload into the suspending caller.
    submitPettyCash(
        { result -> continuation.resume(result) },
        detail.request.id,
        txn.id,
        file.fileName,
        file.mimeType,
        file.bytes
    )
}
