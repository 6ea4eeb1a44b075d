package app.notifications

import app.network.ServerEnvironmentOptions
import java.util.UUID

/**
 * Stand-in for the push messaging service, a device service that can't be had in this build (no
 * push SDK). It hands the app only what that service would: a device token for this install, kept
 * under "fcmDeviceToken", which the member sync and [SessionViewModel.registerPush] send to
 * /api/device-tokens. The token stays with the install across sign-outs.
 */
object PushService {
    fun ensureToken(options: ServerEnvironmentOptions) {
        val prefs = options.authPreferences() ?: return
        if (prefs.getString("fcmDeviceToken", null) == null) {
            prefs.edit().putString("fcmDeviceToken", "standin-" + UUID.randomUUID()).apply()
        }
    }
}
