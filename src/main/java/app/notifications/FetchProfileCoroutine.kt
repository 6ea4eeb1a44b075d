/*
 * Loads the signed-in member's profile from the auth "me" endpoint and passes it to the owner's
 * applyMeResponse. It then starts the unread notification count refresh as a separate coroutine.
 * Profile failures are dropped silently, so the notification refresh starts whatever the profile
 * call returned. invoke returns once the refresh is launched, without waiting for it to finish.
 */
package app.notifications

import androidx.lifecycle.viewModelScope
import app.finance.ui2.NotificationsResponse
import com.melvaza.churchos.network.APIResult
import com.melvaza.churchos.network.MeResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FetchProfileCoroutine(private val owner: SessionViewModel) {
    suspend operator fun invoke() {
        val fetchRaw = owner.apiClient.executeRaw(
            path = "/api/auth/me",
            method = "GET",
            jsonBody = null,
            authenticated = true,
            callTimeoutMillis = null,
            headers = emptyMap()
        )
        // Turns the raw text result into a typed result. A body that fails to decode becomes an
        // Error carrying the client's generic somethingWentWrong() message, and the other outcomes
        // pass through unchanged.
        val fetchResult: APIResult<MeResponse> = when (fetchRaw) {
            is APIResult.Success -> try {
                APIResult.Success(owner.apiClient.json.decodeFromString(MeResponse.serializer(), fetchRaw.data))
            } catch (e: Exception) {
                APIResult.Error(owner.apiClient.somethingWentWrong())
            }
            is APIResult.Error -> fetchRaw as APIResult.Error
            APIResult.NetworkError -> APIResult.NetworkError
            APIResult.Unauthorized -> APIResult.Unauthorized
        }
        // Only a successful decode changes state; Error, NetworkError and Unauthorized are ignored
        // here.
        when (fetchResult) {
            is APIResult.Success<MeResponse> -> owner.applyMeResponse(fetchResult.data)
            is APIResult.Error -> Unit
            APIResult.NetworkError -> Unit
            APIResult.Unauthorized -> Unit
        }
        // The refresh runs in the owner's viewModelScope, not in this call's scope, so it can
        // outlive invoke and ends when the view model is cleared.
        val scope = owner.viewModelScope
        val block: suspend CoroutineScope.() -> Unit = {
            val refreshRaw = owner.apiClient.executeRaw(
                path = "/api/notifications",
                method = "GET",
                jsonBody = null,
                authenticated = true,
                callTimeoutMillis = null,
                headers = emptyMap()
            )
            val refreshResult: APIResult<NotificationsResponse> = when (refreshRaw) {
                is APIResult.Success -> try {
                    APIResult.Success(
                        owner.apiClient.json.decodeFromString(NotificationsResponse.serializer(), refreshRaw.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(owner.apiClient.somethingWentWrong())
                }
                is APIResult.Error -> refreshRaw as APIResult.Error
                APIResult.NetworkError -> APIResult.NetworkError
                APIResult.Unauthorized -> APIResult.Unauthorized
            }
            when (refreshResult) {
                is APIResult.Success<NotificationsResponse> -> {
                    // The unread count from a decoded response replaces the counter; any failure
                    // leaves the old count in place.
                    owner.refreshCounter.value = refreshResult.data.unreadCount
                }
                is APIResult.Error -> Unit
                APIResult.NetworkError -> Unit
                APIResult.Unauthorized -> Unit
            }
        }
        scope.launch(block = block)
    }
}
