/*
 * Asks the server to take the PIC role of one takwim event for a unit, sending a JSON POST, and
 * turns the raw reply into a typed result. Only a successful body is decoded. Error, network and
 * unauthorized results pass through unchanged.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApOk
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Takes the PIC role of a takwim event for the given unit and decodes the server's [ApOk] reply.
 */
internal suspend fun APIClient.takwimPicRequest(
    takwimId: String,
    unitId: String,
): APIResult<ApOk> {
    val body = buildJsonObject {
        put("action", "take")
        put("unitId", unitId)
    }.toString()
    val raw = executeRaw("/api/annual-planning/takwim/$takwimId/pic", "POST", body, true)
    return when (raw) {
        is APIResult.Success -> {
            try {
                // A body that does not decode as ApOk becomes an Error with the generic message
                // instead of an exception thrown to the caller.
                APIResult.Success(json.decodeFromString<ApOk>(raw.data))
            } catch (e: Exception) {
                APIResult.Error(somethingWentWrong())
            }
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
}
