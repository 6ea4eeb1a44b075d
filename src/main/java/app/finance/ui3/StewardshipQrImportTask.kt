/*
 * Imports a scanned stewardship QR code through the finance API. It reads the scanned text and the
 * chosen fund and envelope from Compose state, then writes the result or an error back to state.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.finance.api.FinanceApi
import com.melvaza.churchos.finance.model.StewardshipConfigItem
import com.melvaza.churchos.finance.model.StewardshipQrPayload
import com.melvaza.churchos.finance.model.StewardshipQrResult
import com.melvaza.churchos.network.APIResult

class StewardshipQrImportTask(
    val financeApi: FinanceApi,
    val qrInput: MutableState<String?>,
    val selectedFund: MutableState<List<StewardshipConfigItem>>,
    val fundIndex: MutableIntState,
    val selectedEnvelope: MutableState<List<StewardshipConfigItem>>,
    val envelopeIndex: MutableIntState,
    val importResult: MutableState<StewardshipQrResult?>,
    val isImporting: MutableState<Boolean>,
    val error: MutableState<String?>
) {
    suspend fun run() {
        val value = qrInput.value.orEmpty()
        // fundIndex must point inside selectedFund, or this throws. The envelope is optional: an
        // out-of-range envelopeIndex just sends a null envelope id.
        val fundId = selectedFund.value[fundIndex.intValue].id
        val envelopes = selectedEnvelope.value
        val envelope = envelopes.getOrNull(envelopeIndex.intValue)
        val envelopeId = envelope?.id
        val payload = StewardshipQrPayload(value, fundId, envelopeId)
        val apiResult = financeApi.importStewardshipQr(payload)
        if (apiResult is APIResult.Success<*>) {
            importResult.value = apiResult.data as StewardshipQrResult
        } else {
            // Any non-success result sets error and leaves importResult unchanged. An
            // APIResult.Error supplies its own message; any other result gets the generic
            // fallback.
            error.value = if (apiResult is APIResult.Error) apiResult.message else "Unable to import"
        }
        // isImporting is cleared after both outcomes once the API call has returned.
        isImporting.value = false
    }
}
