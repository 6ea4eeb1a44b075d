/*
 * Fetches the approval history as raw text with an authenticated-flag GET call and decodes it into
 * a typed response. It then publishes either the items or an error flag into state shared with the
 * UI.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

// Loads the approval history into [items]; sets [error] when the request or decoding fails.
class ApprovalHistoryLoader(
    private val viewModel: SessionViewModel,
    private val error: MutableState<Boolean>,
    private val items: MutableState<List<UnifiedApprovalItem>?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cleared first so a retry hides an earlier failure while the new request runs.
        error.value = false
        val client = viewModel.apiClient
        val result: APIResult<UnifiedApprovalsResponse> = when (
            val raw = client.executeRaw(
                "/api/approvals/history",
                "GET",
                null,
                true,
                headers = emptyMap(),
            )
        ) {
            is APIResult.Success -> try {
                APIResult.Success(client.json.decodeFromString(UnifiedApprovalsResponse.serializer(), raw.data))
            } catch (e: Exception) {
                // A body that fails to decode becomes an ordinary error result rather than an
                // escaping exception.
                APIResult.Error(client.somethingWentWrong())
            }

            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        if (result is APIResult.Success) {
            items.value = result.data.items
        } else {
            error.value = true
        }
    }
}
