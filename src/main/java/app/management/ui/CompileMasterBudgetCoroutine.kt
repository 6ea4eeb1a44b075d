/*
 * Posts a compile request for one master budget with an empty JSON object body and decodes the
 * reply as a BjCompileResult, passing error, network and unauthorized results through unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjCompileResult
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

private suspend fun compileMasterBudget(client: APIClient, budget: BjMasterBudget) =
    when (val r = client.executeRaw("/api/annual-planning/master-budgets/${budget.id}/compile", "POST", "{}", true, contentType = null, headers = emptyMap())) {
        is APIResult.Success -> try {
            // A reply that fails to decode becomes a generic Error instead of throwing.
            APIResult.Success(client.json.decodeFromString<BjCompileResult>(r.data))
        } catch (e: Exception) { APIResult.Error(client.somethingWentWrong()) }
        is APIResult.Error -> r
        is APIResult.NetworkError -> r
        is APIResult.Unauthorized -> r
    }
