/*
 * Checks a stored session at launch by asking the auth "me" endpoint and maps the answer onto
 * sessionState. Success applies the profile, restores the launch context and marks the session
 * authenticated. Only Unauthorized signs the user out and wipes the photo cache. Network and
 * server errors lead to a recoverable state instead.
 */
package app.notifications

import app.photos.PhotoStore
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.MeResponse
import java.io.File
import kotlinx.coroutines.withTimeoutOrNull

class RestoreSessionCoroutine(private val owner: SessionViewModel) {
    suspend operator fun invoke() {
        // The call has its own 20 s timeout, and the 22 s outer limit catches anything that still
        // hangs. Hitting the outer limit returns null, which is then treated as a NetworkError.
        val result = withTimeoutOrNull(22_000) {
            val raw = owner.apiClient.executeRaw(
                path = "/api/auth/me",
                method = "GET",
                jsonBody = null,
                authenticated = true,
                callTimeoutMillis = 20_000,
                headers = emptyMap()
            )
            val decoded: APIResult<MeResponse> = when (raw) {
                is APIResult.Success -> try {
                    APIResult.Success(owner.apiClient.json.decodeFromString(MeResponse.serializer(), raw.data))
                } catch (e: Exception) {
                    APIResult.Error(owner.apiClient.somethingWentWrong())
                }
                is APIResult.Error -> raw as APIResult.Error
                APIResult.NetworkError -> APIResult.NetworkError
                APIResult.Unauthorized -> APIResult.Unauthorized
            }
            decoded
        } ?: APIResult.NetworkError

        when (result) {
            is APIResult.Success<MeResponse> -> {
                owner.applyMeResponse(result.data)
                owner.restoreLaunchContext(false)
                owner.sessionState.value = AuthResult.Authenticated(result.data.member)
            }
            APIResult.Unauthorized -> {
                // The stored session is cleared first. The photo cache key, the in-memory caches
                // and the scope file are then reset under PhotoStore.lock, so no other holder of
                // the lock sees them half cleared.
                owner.storage.clearSession()
                synchronized(PhotoStore.lock) {
                    PhotoStore.cacheKey = null
                    PhotoStore.clearCaches()
                    PhotoStore.cacheDir?.let { File(it, "one_photos.scope").delete() }
                }
                owner.sessionState.value = AuthResult.Unauthenticated
            }
            // A transport failure gets a fixed localized text, while a server Error passes its own
            // message on.
            APIResult.NetworkError -> owner.sessionState.value = RecoverableNetworkError(
                owner.localized(
                    "Unable to reach Brightfold backend. Please check your connection.",
                    "Tidak dapat menghubungi Brightfold. Sila semak sambungan anda."
                )
            )
            is APIResult.Error -> owner.sessionState.value = RecoverableNetworkError(result.message)
        }
    }
}
