/*
 * Forwards the import commit unchanged to ImportComposables.commitImport, passing the client,
 * payload, success callback and all three Compose states straight through.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import app.finance.ui4.ImportComposables
import app.finance.api.EncodedPayload
import com.melvaza.churchos.finance.model.StewardshipQrResult
import com.melvaza.churchos.network.APIClient

suspend fun LoadDataCoroutine2(client: APIClient, params: EncodedPayload, onSuccess: (String?) -> Unit, errorState: MutableState<String?>, statusState: MutableState<String?>, resultState: MutableState<StewardshipQrResult?>) {
    ImportComposables.commitImport(client = client, params = params, onSuccess = onSuccess, errorState = errorState, statusState = statusState, resultState = resultState)
}
