/*
 * Sends an authenticated GET for the volunteer rota settings, decodes the body and sets either
 * settingsState to its reminders or errorState to a message. The request and decode steps produce
 * one APIResult, and the second step turns it into state.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal suspend fun FetchRotaSettings(
    apiClient: APIClient,
    fallbackMessage: String,
    settingsState: MutableState<RotaReminderSettings?>,
    errorState: MutableState<String?>,
) {
    // A Success body is decoded into RotaReminderResponse. If decoding throws, the result becomes
    // an Error with the client's generic message. Every other variant passes through unchanged.
    val result =
        apiClient.executeRaw(
            path = "/api/ministry/volunteers/rota-settings",
            method = "GET",
            requiresAuth = true,
        ).let { raw ->
            when (raw) {
                is APIResult.Success -> {
                    try {
                        APIResult.Success(
                            apiClient.json.decodeFromString(
                                RotaReminderResponse.serializer(),
                                raw.data,
                            ),
                        )
                    } catch (e: Exception) {
                        APIResult.Error(apiClient.somethingWentWrong())
                    }
                }

                is APIResult.Error -> {
                    raw
                }

                is APIResult.NetworkError -> {
                    raw
                }

                is APIResult.Unauthorized -> {
                    raw
                }
            }
        }
    // Each call writes only one of the two states, and neither is cleared first, so values from an
    // earlier call stay in place.
    when (result) {
        is APIResult.Success -> {
            settingsState.value = result.data.reminders
        }

        is APIResult.Error -> {
            errorState.value = result.message
        }

        else -> {
            // NetworkError and Unauthorized both end here and show the caller's fallbackMessage.
            errorState.value = fallbackMessage
        }
    }
}
