/*
 * Sends the edited serving profile back with a PUT, building the payload from the form's text
 * states. The caller passes maxDutiesPerMonth already parsed. Response decoding mirrors
 * loadProfile: a body that fails to decode becomes a generic error, and other failures pass
 * through. On success onSaved runs before onComplete. On failure only errorState is set and
 * neither callback runs.
 */
package ministry.ui

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal suspend fun saveProfile(
    maxDutiesPerMonth: Int?,
    client: APIClient,
    errorContext: String,
    skillsState: androidx.compose.runtime.MutableState<String>,
    availabilityState: androidx.compose.runtime.MutableState<String>,
    notesState: androidx.compose.runtime.MutableState<String>,
    onSaved: () -> Unit,
    onComplete: () -> Unit,
    errorState: androidx.compose.runtime.MutableState<String?>,
) {
    // Splits on commas, trims each part and drops empty ones, so "Music, , Ushering," gives
    // ["Music", "Ushering"] and a blank field gives an empty list.
    val skills = skillsState.value.split(",")
        .map { it.trim() }
        .filter { it.isNotEmpty() }
    // Blank or whitespace-only text is sent as null, not as an empty string.
    val availabilityNotes = availabilityState.value.trim().ifBlank { null }
    val notes = notesState.value.trim().ifBlank { null }
    val payload = ServingProfilePayload(
        skills = skills,
        availabilityNotes = availabilityNotes,
        notes = notes,
        maxDutiesPerMonth = maxDutiesPerMonth,
    )
    val body = client.json.encodeToString(payload)
    val raw = client.executeRaw("/api/ministry/volunteers/profile", "PUT", body, true, false, null, null, emptyMap())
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
            // The response body is decoded only to confirm it is valid. Its profile is not copied
            // back into the form states.
            onSaved()
            onComplete()
        }
        else -> errorState.value = errorMessage(r, errorContext)
    }
}
