/*
 * Sends an authenticated POST that reopens a master budget with the given reason as a JSON body,
 * and decodes the reply as BjOk. Non-success results from the client are returned as they are, and
 * an undecodable body becomes a generic Error.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjMasterBudget
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal suspend fun ReopenMasterBudgetCall(client: APIClient, mb: BjMasterBudget, reason: String): APIResult<BjOk> {
    val endpoint = "/api/annual-planning/master-budgets/" + mb.id + "/reopen"
    // Building the body with JsonObject and JsonPrimitive escapes quotes and other special
    // characters, so free-text reasons still produce valid JSON.
    val body = JsonObject(mapOf("reason" to JsonPrimitive(reason))).toString()
    val r = client.executeRaw(
        endpoint, method = "POST", jsonBody = body, authenticated = true,
        contentType = null, headers = emptyMap(),
    )
    return when (r) {
        is APIResult.Success -> try {
            APIResult.Success<BjOk>(client.json.decodeFromString(BjOk.serializer(), r.data))
        } catch (e: Exception) { APIResult.Error(client.somethingWentWrong()) }
        is APIResult.Error -> r; is APIResult.NetworkError -> r; is APIResult.Unauthorized -> r
    }
}
