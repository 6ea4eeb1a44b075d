/*
 * Fetches the church membership settings with an authenticated GET and keeps only the directory
 * privacy part in a Compose state. Any failure sets that state to null.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState

private class MembershipSettingsLoader(
    private val client: com.melvaza.churchos.network.APIClient,
    private val churchId: String?,
    private val state: MutableState<MemberDirectoryPrivacy?>,
) {
    suspend fun load() {
        // With no church id, it sends no request and leaves the state unchanged.
        val churchId = churchId ?: return
        when (
            val result = client.executeJSON<kotlin.Unit, MembershipSettingsPrivacyResponse>(
                "/api/church/membership-settings",
                "GET",
                null,
                useAuth = true,
            )
        ) {
            is com.melvaza.churchos.network.APIResult.Success -> state.value = result.data.directoryPrivacy
            is com.melvaza.churchos.network.APIResult.Error,
            is com.melvaza.churchos.network.APIResult.NetworkError,
            is com.melvaza.churchos.network.APIResult.Unauthorized -> state.value = null
        }
    }
}
