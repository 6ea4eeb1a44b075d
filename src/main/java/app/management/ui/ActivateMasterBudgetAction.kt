package app.management.ui

import com.melvaza.churchos.management.model.BjActivateResult
import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

class ActivateMasterBudgetAction(
    val client: APIClient,
    val budget: BjMasterBudget,
) {
    suspend operator fun invoke(): APIResult<BjActivateResult> {
        val targetPath2 = "/api/annual-planning/master-budgets/${budget.id}/activate"
        // An empty JSON object is sent as the body and the current token is forced.
        val result2 = client.executeRaw(path = targetPath2, method = "POST", jsonBody = "{}", authenticated = true, headers = emptyMap())
        // A reply that fails to decode becomes the generic error instead of throwing; other
        // results pass through unchanged.
        return when (result2)
        {
            is APIResult.Success -> try { val json2 = client.json
                json2.serializersModule
                APIResult.Success(json2.decodeFromString(BjActivateResult.serializer(), result2.data)) }
                catch (e: Exception) { APIResult.Error(client.somethingWentWrong()) }
            is APIResult.Error -> result2
            is APIResult.NetworkError -> result2
            is APIResult.Unauthorized -> result2
        }
    }
}
