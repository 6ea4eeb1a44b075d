/*
 * Builds report URLs from a base path and an id, and returns only whether the client call produced
 * APIResult.Success, dropping any error detail.
 */
package app.finance.ui

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/** Shared delete/restore report calls. */
object ReportActions {
    suspend fun deleteReport(client: APIClient, path: String, reportId: String): Boolean {
        val url = "$path/$reportId"
        return client.executeRaw(url, "DELETE") is APIResult.Success
    }

    suspend fun restoreReport(client: APIClient, path: String, reportId: String): Boolean {
        // Restore posts an empty JSON object body to path/id/restore.
        val url = "$path/$reportId/restore"
        return client.executeRaw(url, "POST", "{}") is APIResult.Success
    }
}
