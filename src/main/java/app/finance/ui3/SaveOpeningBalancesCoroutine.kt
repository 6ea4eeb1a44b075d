/*
 * Sends a PUT of department opening balances and, on success, reloads them. The body carries the
 * department year, the unit id and includeOpen. The raw response string is decoded into
 * OpeningPutResponse, and any decode failure is turned into a generic error. A success hands every
 * shared state holder to loadOpeningBalance. Any failure writes a message built from the result
 * and errorKey into errorMessage.
 */
package app.finance.ui3

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class SaveOpeningBalancesCoroutine(
    private val apiClient: APIClient,
    private val department: OpeningBalancesState,
    private val unit: OpeningUnitRow,
    private val includeOpen: Boolean,
    private val errorKey: String,
    private val errorMessage: MutableState<String?>,
    private val loadingState: MutableState<Int?>,
    private val resultState: MutableState<Int?>,
    private val refreshState: MutableState<OpeningBalancesState?>,
    private val doneState: MutableState<ProposalsState?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // executeRaw leaves the body as a raw string; it is decoded below with the same
        // apiClient.json used to encode the payload.
        val r = apiClient.executeRaw(
            path = "/api/finance/department-opening-balances",
            method = "PUT",
            jsonBody = apiClient.json.encodeToString<OpeningNegativePayload>(
                OpeningNegativePayload(
                    department.year,
                    unit.id,
                    includeOpen,
                )
            ),
            authenticated = true,
            contentType = null,
            headers = emptyMap(),
        )
        val t = when (r) {
            is APIResult.Success<*> -> {
                try {
                    APIResult.Success(
                        apiClient.json.decodeFromString<OpeningPutResponse>(r.data as String)
                    )
                } catch (e: Exception) {
                    // Any exception, including a failed cast of data to String, maps to the
                    // client's generic somethingWentWrong message.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error,
            is APIResult.NetworkError,
            is APIResult.Unauthorized -> {
                // These failure variants pass through unchanged to the second when, where
                // errorMessage builds text from them.
                r
            }
            else -> {
                // Any APIResult subtype other than the four listed throws here.
                throw kotlin.NoWhenBranchMatchedException()
            }
        }
        when (t) { 
            is APIResult.Success<*> -> {
                // The decoded response itself is not read; a success only triggers a fresh load
                // through the shared states.
                loadOpeningBalance(
                    apiClient,
                    errorKey,
                    errorMessage,
                    loadingState,
                    resultState,
                    refreshState,
                    doneState,
                )
            }
            else -> {
                errorMessage.value = errorMessage(
                    t,
                    errorKey,
                )
            }
        }
    }
}
