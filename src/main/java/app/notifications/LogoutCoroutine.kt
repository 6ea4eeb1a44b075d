/*
 * Signs out in two requests: a best-effort DELETE of the device token, then a POST to the mobile
 * logout endpoint.
 */
package app.notifications

import com.melvaza.churchos.network.LogoutBody
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun logout(
    vm: SessionViewModel,
    token: String?,
    deviceToken: String?,
    refreshToken: String?,
) {
    if (deviceToken != null) {
        // Failures while removing the device token are ignored
        try {
            val body = buildJsonObject { put("token", deviceToken) }.toString()
            // Only this request passes the given access token as an authorization override.
            vm.apiClient.executeRaw(
                "/api/device-tokens",
                "DELETE",
                body,
                false,
                authorizationTokenOverride = token,
            )
        } catch (e: Exception) {
        }
    }
    // With no refresh token, the logout POST carries a null body.
    val logoutBody = if (refreshToken != null) {
        val json = vm.apiClient.json
        json.encodeToString(LogoutBody.serializer(), LogoutBody(refreshToken))
    } else {
        null
    }
    // Exceptions from this call are not caught here, so they reach the caller.
    vm.apiClient.executeRaw(
        "/api/auth/mobile-logout",
        "POST",
        logoutBody,
        false,
    )
}
