/*
 * A suspend block that starts an audit-log load. It sets isLoading to null, then passes the API
 * client, organization id and its shared states to ChurchAdminScreens.fetchAuditLog, with null as
 * the last argument.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import kotlinx.coroutines.CoroutineScope

class FetchChurchDataCoroutine(
    private val apiClient: APIClient?,
    private val orgId: String,
    private val isLoading: MutableState<Boolean?>,
    private val records: MutableState<List<APIClient.AuditLogRecord>>,
    private val error: MutableState<String?>,
    private val selectedActions: MutableState<Set<String>>,
    private val auditPage: MutableState<Int?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The reset happens before the call, and fetchAuditLog receives this same isLoading state
        // object.
        isLoading.value = null
        ChurchAdminScreens.fetchAuditLog(
            apiClient,
            orgId,
            records,
            error,
            selectedActions,
            isLoading,
            auditPage,
            null
        )
    }
}
