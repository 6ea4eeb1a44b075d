/*
 * Sends a petty cash transaction through the view model's repository and returns the result
 * unchanged, with the new id also passed out through a mutable reference.
 */
package app.finance.viewmodel

import com.melvaza.churchos.finance.model.AddPettyCashTransactionPayload
import com.melvaza.churchos.finance.model.PettyCashLoggedTransactionResponse
import com.melvaza.churchos.network.APIResult
import kotlin.jvm.internal.Ref

// Stores the id of the logged transaction in idRef when the request succeeds
suspend fun AddPettyCashTransaction(
    viewModel: PettyCashViewModel,
    requestId: String,
    payload: AddPettyCashTransactionPayload,
    idRef: Ref.ObjectRef<String?>
): APIResult<PettyCashLoggedTransactionResponse> {
    val request = viewModel.repository.addPettyCashTransaction(requestId, payload)
    // On any other result idRef keeps its prior value.
    if (request is APIResult.Success) {
        idRef.element = request.data.id
    }
    return request
}
