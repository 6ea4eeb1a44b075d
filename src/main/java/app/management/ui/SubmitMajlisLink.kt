/*
 * Links a master budget to a decision by posting a JSON object holding decisionId to that budget's
 * majlis-link endpoint. It then decodes the reply as BjOk. A successful reply that fails to decode
 * becomes an Error with the client's generic message, while the other result types pass through
 * unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class SubmitMajlisLink(
    private val client: APIClient,
    private val budget: BjMasterBudget,
    private val decisionId: String,
) {
    suspend fun submit(): APIResult<BjOk> = when (val result = client.executeRaw(
        "/api/annual-planning/master-budgets/${budget.id}/majlis-link",
        "POST",
        buildJsonObject { put("decisionId", decisionId) }.toString(),
        true,
        false,
        null,
        null,
        emptyMap(),
    )) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(BjOk.serializer(), result.data))
        } catch (_: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }

        is APIResult.Error -> result
        is APIResult.NetworkError -> result
        is APIResult.Unauthorized -> result
    }
}
