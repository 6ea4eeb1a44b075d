/*
 * Posts an empty JSON object to the sign endpoint of one master budget, with the suffix as the
 * last path segment, and returns the response decoded as BjOk.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class MasterBudgetSignTask(
    private val client: APIClient,
    private val budget: BjMasterBudget,
    private val suffix: String,
) {
    suspend operator fun invoke(): APIResult<BjOk> {
        val result = client.executeRaw(
            path = "/api/annual-planning/master-budgets/${budget.id}/sign/$suffix",
            method = "POST", jsonBody = "{}",
            authenticated = true, headers = emptyMap(),
        )
        return when (result) {
            is APIResult.Success -> try {
                // A body that fails to decode becomes an Error built from somethingWentWrong().
                // Every other failure result passes through unchanged.
                APIResult.Success(client.json.decodeFromString<BjOk>(result.data))
            } catch (_: Exception) { APIResult.Error(client.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
}
