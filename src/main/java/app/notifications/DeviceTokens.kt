package app.notifications

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Registers a push device token for the signed-in member (the counterpart of the DELETE that
 * logout sends); true when the server accepted it.
 */
suspend fun registerDeviceToken(client: APIClient, token: String): Boolean {
    val body = buildJsonObject {
        put("token", token)
        put("platform", "android")
    }.toString()
    return client.executeRaw("/api/device-tokens", "POST", body, true) is APIResult.Success
}
