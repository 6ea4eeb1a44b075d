/*
 * Moves a BjCycle to FINALIZED by sending a POST with a "to" field to the cycle's advance path,
 * and decodes a successful body as BjOk. If decoding fails, the result becomes APIResult.Error
 * carrying client.somethingWentWrong(). Error, NetworkError and Unauthorized results are returned
 * unchanged.
 */
package app.management.ui

import com.melvaza.churchos.management.model.BjCycle
import com.melvaza.churchos.management.model.BjOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private suspend fun finalizeCycle(
    client: APIClient,
    cycle: BjCycle,
): APIResult<BjOk> {
    val path = "/api/annual-planning/cycles/${cycle.id}/advance"
    // toString gives the JSON text that executeRaw sends as the request body.
    val json = buildJsonObject { put("to", "FINALIZED") }
    when (val raw = client.executeRaw(path, "POST", json.toString(), true, contentType = null, headers = emptyMap())) {
        is APIResult.Success -> {
            return try {
                val bjOk = client.json.decodeFromString<BjOk>(raw.data)
                APIResult.Success(bjOk)
            } catch (e: Exception) {
                APIResult.Error(client.somethingWentWrong())
            }
        }
        is APIResult.Error -> return raw
        is APIResult.NetworkError -> return raw
        is APIResult.Unauthorized -> return raw
    }
}
