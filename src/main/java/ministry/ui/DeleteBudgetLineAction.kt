/*
 * Deletes one department budget line by its id through the API client and turns the raw response
 * into a typed result.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApBudgetLine
import com.melvaza.churchos.ministry.model.ApOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class DeleteBudgetLineAction(
    private val client: APIClient,
    private val line: ApBudgetLine,
) {
    /**
     * Only a Success body is decoded as ApOk. A decoding exception becomes the client's generic
     * error, and every other outcome passes through unchanged.
     */
    suspend operator fun invoke(): APIResult<ApOk> = when (val raw = client.executeRaw("/api/annual-planning/department-budget-lines/${line.id}", "DELETE", null, true, queryParams = null, headers = w6.w.N)) {
        is APIResult.Success -> try { APIResult.Success(client.json.decodeFromString<com.melvaza.churchos.ministry.model.ApOk>(raw.data as String)) } catch (e: Exception) { APIResult.Error(client.somethingWentWrong()) }
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> raw as APIResult<ApOk>
    }
}
