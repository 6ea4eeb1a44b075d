/*
 * Fetches only the counts of pending approvals and stores the decoded result in a caller-owned
 * Compose state; the work runs as a suspend lambda over a coroutine scope.
 */
package app.finance.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope

class PendingApprovalsCountLoader(
    private val client: APIClient?,
    private val savedCount: MutableState<ApprovalCountsOnlyResponse?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // With no client, the saved count is left unchanged.
        val apiClient = client ?: return
        val result = apiClient.executeRaw(
            "/api/approvals/pending?countsOnly=1",
            "GET",
            null,
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // Any error, network failure, unauthorized reply or undecodable body sets the state to
        // null, so null means no count is available.
        savedCount.value = when (result) {
            is APIResult.Error -> null
            is APIResult.NetworkError -> null
            is APIResult.Success -> try {
                val json = apiClient.json
                val body = result.data as String
                json.serializersModule
                val decoded = json.decodeFromString(ApprovalCountsOnlyResponse.serializer(), body)
                decoded
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
                null
            }
            is APIResult.Unauthorized -> null
        }
    }
}
