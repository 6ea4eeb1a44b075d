/*
 * Sends an authenticated DELETE for one budget line, addressed by its id, and turns the raw string
 * reply into a typed result. Every non-success result is passed through unchanged.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.ApOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

suspend fun deleteBudgetLineCall(apiClient: APIClient, line: ApBudgetLine): APIResult<ApOk> {
    val raw = apiClient.executeRaw(
        path = "/api/annual-planning/department-budget-lines/${line.id}",
        method = "DELETE",
        jsonBody = null,
        authenticated = true,
        headers = emptyMap(),
    )
    return when (raw) {
        is APIResult.Success -> try {
            // The raw response body is parsed with the client's Json instance.
            APIResult.Success(
                apiClient.json.decodeFromString(ApOk.serializer(), raw.data),
            )
        } catch (_: Exception) {
            // A success whose body does not decode as ApOk is reported as an error with the
            // client's generic message, not thrown to the caller.
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
}
