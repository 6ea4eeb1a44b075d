/*
 * Saves rota reminder settings with an authenticated PUT. On success it replaces settingsState
 * with the reminders the server returns and sets successState.
 */
package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal suspend fun SaveRotaSettingsTask(
    api: APIClient,
    settings: RotaReminderSettings,
    fallbackError: String,
    settingsState: MutableState<RotaReminderSettings>,
    successState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    savingState: MutableState<Boolean>
) {
    val body = api.json.encodeToString(RotaReminderSettings.serializer(), settings)
    val result =
        api.executeRaw(
            "/api/ministry/volunteers/rota-settings",
            method = "PUT",
            body = body,
            requiresAuth = true,
        )
    val decoded = when (result) {
        is APIResult.Success<*> -> {
            try {
                APIResult.Success(
                    api.json.decodeFromString<RotaReminderResponse>(result.data as String)
                )
            } catch (_: Exception) {
                // Unparseable responses become an Error, so their message lands in errorState.
                APIResult.Error(api.somethingWentWrong())
            }
        }

        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> result
    }
    // Only Error carries its own message; NetworkError and Unauthorized show fallbackError.
    when (decoded) {
        is APIResult.Success<*> -> {
            // The cast holds because the Success branch above only ever wraps a decoded
            // RotaReminderResponse.
            val reminders = (decoded as APIResult.Success<RotaReminderResponse>).data
            settingsState.value = reminders.reminders
            successState.value = true
        }
        is APIResult.Error -> errorState.value = decoded.message
        else -> errorState.value = fallbackError
    }
    // Saving is reset last, after whichever state the outcome set.
    savingState.value = false
}
