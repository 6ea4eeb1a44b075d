/*
 * Sends the same department-budget POST as DepartmentBudgetLoader, but returns the result instead
 * of writing UI state, so the caller decides what to show. A success body that fails to decode is
 * turned into an Error carrying the client's generic message.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApBudgetTab
import com.melvaza.churchos.ministry.model.ApCreated
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.decodeFromString

// ─── Annual Planning - Budgets ────────────────────────────────────────────

/** Creates the department budget for the row's organization unit in the given cycle. */
suspend fun DepartmentBudgetsFetcher(
    apiClient: APIClient,
    cycle: ApBudgetTab.Cycle,
    row: ApBudgetTab.Row
): APIResult<ApCreated> {
    val path = "/api/annual-planning/cycles/${cycle.id}/department-budgets"
    val payload = """{"organizationUnitId":"${row.organizationUnitId}"}"""
    // The query argument is left to executeRaw's default.
    val response = apiClient.executeRaw(path, "POST", payload, true, headers = emptyMap())
    // The success branch narrows the raw String result to ApCreated, and the other three variants
    // are returned as they are.
    val result: APIResult<ApCreated> = when (response) {
        is APIResult.Success<String> -> try {
            val budget = apiClient.json.decodeFromString<ApCreated>(response.data)
            APIResult.Success(budget)
        } catch (_: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> response
        is APIResult.NetworkError -> response
        is APIResult.Unauthorized -> response
    }
    return result
}
