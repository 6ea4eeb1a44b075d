/*
 * Activates one master budget on the server and turns the raw response into a typed APIResult.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjActivateResult
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class ActivateMasterBudgetAction(
    val client: APIClient,
    val budget: BjMasterBudget,
) {
    /**
     * POSTs an empty JSON object with authentication and no extra headers; only a success body is
     * decoded, and a decoding exception becomes a generic Error, while error, network and
     * unauthorized results pass through unchanged.
     */
    suspend operator fun invoke(): APIResult<BjActivateResult> {
        val path = "/api/annual-planning/master-budgets/${budget.id}/activate"
        val result = client.executeRaw(path = path, method = "POST", jsonBody = "{}", authenticated = true, headers = emptyMap())
        return when (result)
        {
            is APIResult.Success -> try { val json = client.json
                json.serializersModule
                APIResult.Success(json.decodeFromString(BjActivateResult.serializer(), result.data)) }
                catch (e: Exception) { APIResult.Error(client.somethingWentWrong()) }
            is APIResult.Error -> result
            is APIResult.NetworkError -> result
            is APIResult.Unauthorized -> result
        }
    }
}
