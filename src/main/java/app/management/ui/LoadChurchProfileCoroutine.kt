/*
 * Fetches the church profile, decodes it as ChurchContactData and writes its name, email and phone
 * into the caller's Compose states, or writes an error message into errorState. A reply that fails
 * to decode becomes a generic Error.
 */
package app.management.ui

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState

internal suspend fun loadChurchProfile(
    apiClient: APIClient,
    errorFallback: String,
    titleState: MutableState<String>,
    subtitleState: MutableState<String>,
    detailState: MutableState<String>,
    loadedState: MutableState<Boolean>,
    errorState: MutableState<String?>,
) {
    val result =
        when (val r = apiClient.executeRaw("/api/church/profile", "GET", null, true, contentType = null, headers = emptyMap())) {
            is APIResult.Success -> try {
                APIResult.Success(apiClient.json.decodeFromString<ChurchContactData>(r.data))
            } catch (e: Exception) {
                APIResult.Error(apiClient.somethingWentWrong())
            }
            is APIResult.Error -> r
            is APIResult.NetworkError -> r
            is APIResult.Unauthorized -> r
        }
    // Only an Error result carries its own message; network and unauthorized outcomes both show
    // errorFallback.
    when (result) {
        is APIResult.Success -> {
            val contact = result.data
            titleState.value = contact.name
            // A missing email or phone is shown as an empty string rather than null.
            subtitleState.value = contact.email ?: ""
            detailState.value = contact.phone ?: ""
            // loadedState is set only on success, after the three text states, and errorState is
            // left untouched.
            loadedState.value = true
        }
        is APIResult.Error -> errorState.value = result.message
        else -> errorState.value = errorFallback
    }
}
