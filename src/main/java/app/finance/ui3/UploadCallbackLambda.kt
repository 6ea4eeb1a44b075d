/*
 * Lets one class serve three screens by casting owner, subject, target and the call arguments to
 * the types each case needs. The casts are checked only when the callback is invoked, so a
 * mismatched type throws at call time rather than when the object is constructed.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.viewmodel.PettyCashViewModel
import app.newcomers.LogNewcomerEventJob
import app.newcomers.NewcomerViewModel
import app.newcomers.ui.StateCallback
import com.melvaza.churchos.finance.model.PettyCashDetailResponse
import com.melvaza.churchos.finance.model.PettyCashSpendingTransaction
import kotlinx.coroutines.launch

/**
 * Three-argument callback; [caseIndex] selects receipt upload (0),
 * newcomer event logging (1) or storing a picked file into states (other).
 */
class UploadCallbackLambda(
    val owner: Any?,
    val subject: Any?,
    val target: Any?,
    val caseIndex: Int
) : (Any?, Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(first: Any?, second: Any?, third: Any?) {
        when (caseIndex) {
            0 -> {
                val bytes = first as ByteArray
                val name = second as String
                val mime = third as String
                // The two ids come from the captured request detail and transaction, while the
                // bytes, name and MIME type come from the call itself.
                val requestId = (subject as PettyCashDetailResponse).request.id
                val transactionId = (target as PettyCashSpendingTransaction).id
                val callback = IndexedCallback(7)
                (owner as PettyCashViewModel).launchUploadReceipt(callback, requestId, transactionId, name, mime, bytes)
            }
            1 -> {
                val date = first as String
                val event = second as String
                // Only notes is cast as nullable; a null date or event fails its cast.
                val notes = third as String?
                val callback = StateCallback(14, target as MutableState<*>)
                val viewModel = owner as NewcomerViewModel
                val newcomerId = subject as String
                // The job runs in the view model's scope, so it is cancelled when the view model
                // is cleared rather than when the caller goes away.
                viewModel.viewModelScope.launch {
                    LogNewcomerEventJob(date, event, notes, viewModel, newcomerId, callback)()
                }
            }
            else -> {
                val bytes = first as ByteArray
                val fileName = second as String
                val mimeType = third as String
                (owner as MutableState<ByteArray?>).value = bytes
                (subject as MutableState<String?>).value = fileName
                (target as MutableState<String?>).value = mimeType
            }
        }
    }
}
