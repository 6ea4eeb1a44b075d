package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends a rota request for unitId and targetSunday on the given scope. Case 0 copies with the
 * third RotaCopyPayload field null, and case 1 copies with it TRUE. Any other index imports a
 * RotaTemplatePayload.
 */
class RotaCopyImportAction(
    val apiClient: APIClient,
    val unitId: String,
    val targetSunday: String,
    val scope: CoroutineScope,
    val successMessage: String,
    val onSuccess: () -> Unit,
    val errorTitle: String,
    val loadingState: MutableState<Boolean>,
    val successState: MutableState<String?>,
    val errorState: MutableState<String?>,
    val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        val json = apiClient.json
        val (path, body) = when (caseIndex) {
            // The body is encoded with the client's own Json instance, so that instance's
            // settings shape the request text.
            0 -> "/api/ministry/volunteers/rota/copy" to json.encodeToString(RotaCopyPayload.serializer(), RotaCopyPayload(unitId, targetSunday, null))
            // This differs from case 0 only in setting the third field to true.
            1 -> "/api/ministry/volunteers/rota/copy" to json.encodeToString(RotaCopyPayload.serializer(), RotaCopyPayload(unitId, targetSunday, true))
            // The import uses its own path and payload type, but the same message, callback
            // and state wiring.
            else -> "/api/ministry/volunteers/rota/import" to json.encodeToString(RotaTemplatePayload.serializer(), RotaTemplatePayload(unitId, targetSunday))
        }
        scope.launch {
            ExecuteRequestCoroutine(apiClient, path, body, successMessage, onSuccess, errorTitle, loadingState, successState, errorState).run()
        }
    }
}
