/*
 * Sends a POST to the accept endpoint for the given budget's id and turns a successful response
 * body into a BjOk, passing error, network-error and unauthorized results through unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjDeptDetail
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.decodeFromString

suspend fun acceptBudget(client: APIClient, budget: BjDeptDetail.Budget): APIResult<BjOk> =
    when (val result = client.executeRaw("/api/annual-planning/department-budgets/${budget.id}/accept", "POST", "{}", true, contentType = null, headers = emptyMap())) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString<BjOk>(result.data))
        } catch (error: Exception) {
            // Any decode failure becomes an Error carrying the client's generic message, so
            // callers never see the exception.
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
