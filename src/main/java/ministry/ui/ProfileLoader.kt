/*
 * Fetches the serving profile with a GET and copies it into Compose state holders for an edit
 * form. The raw body is decoded here, and a body that fails to decode becomes a generic error,
 * while other failure kinds pass through unchanged. On success the fields are filled before loaded
 * becomes true. On any failure only errorMessage is set.
 */
package ministry.ui

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.decodeFromString

internal suspend fun loadProfile(
    client: APIClient,
    errorContext: String,
    skills: androidx.compose.runtime.MutableState<String>,
    availability: androidx.compose.runtime.MutableState<String>,
    notes: androidx.compose.runtime.MutableState<String>,
    maxDuties: androidx.compose.runtime.MutableState<String>,
    loaded: androidx.compose.runtime.MutableState<Boolean>,
    errorMessage: androidx.compose.runtime.MutableState<String?>,
) {
    val raw = client.executeRaw("/api/ministry/volunteers/profile", "GET", null, true, false, null, null, emptyMap())
    // Decode the raw body; a malformed body becomes a generic error.
    val result: APIResult<ServingProfileResponse> = when (raw) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString<ServingProfileResponse>(raw.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    when (val r = result) {
        is APIResult.Success -> {
            val p = r.data.profile
            // The list is flattened for a text field, so ["Music", "Ushering"] becomes "Music,
            // Ushering". saveProfile splits it back on commas.
            skills.value = p.skills.joinToString(", ")
            availability.value = p.availabilityNotes ?: ""
            notes.value = p.notes ?: ""
            // A missing limit shows as an empty field rather than "null".
            maxDuties.value = p.maxDutiesPerMonth?.toString() ?: ""
            loaded.value = true
        }
        else -> errorMessage.value = errorMessage(r, errorContext)
    }
}
