/*
 * Sends DELETE with no body to the majlis-link endpoint of the given master budget. A success body
 * is decoded as BjOk with the client's Json settings, while error, network and unauthorized
 * results pass through unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

suspend fun deleteMajlisLink(client: APIClient, budget: BjMasterBudget): APIResult<BjOk> =
    when (val r = client.executeRaw(
        "/api/annual-planning/master-budgets/${budget.id}/majlis-link",
        "DELETE",
        null,
        true,
        contentType = null,
        headers = emptyMap(),
    )) {
        // A body that fails to decode becomes the client's generic error.
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(BjOk.serializer(), r.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> r
        is APIResult.NetworkError -> r
        is APIResult.Unauthorized -> r
    }
