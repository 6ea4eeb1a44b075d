package app.management.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/**
 * PATCH /api/church/profile with the trimmed email and phone, then re-seeds the fields from the
 * response; `unchanged == true` picks the "unchanged" feedback instead of "saved".
 */
internal suspend fun updateChurchProfile(
    client: APIClient,
    fallbackError: String,
    email: MutableState<String>,
    phone: MutableState<String>,
    feedbackRes: MutableState<Int?>,
    error: MutableState<String?>,
    isSaving: MutableState<Boolean>,
) {
    // Both fields are trimmed before sending, so whitespace-only input is sent as an empty string.
    val raw = client.executeRaw(
        "/api/church/profile", "PATCH",
        client.json.encodeToString(ChurchContactPatch.serializer(), ChurchContactPatch(email = email.value.trim(), phone = phone.value.trim())),
        true,
        contentType = null,
        headers = emptyMap(),
    )
    // A body that fails to decode becomes the client's generic error.
    val decoded: APIResult<ChurchContactData> = when (raw) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(ChurchContactData.serializer(), raw.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    // An Error keeps the server's message; NetworkError and Unauthorized both show the caller's
    // fallbackError.
    when (val r = decoded) {
        is APIResult.Success -> {
            // Re-seed the fields from the server's echo so a no-op save
            // visibly stays put.
            email.value = r.data.email ?: ""
            // A null email or phone in the response clears the field to an empty string.
            phone.value = r.data.phone ?: ""
            // Only an explicit true selects "unchanged"; false or null both give "saved".
            feedbackRes.value = if (r.data.unchanged == true) R.string.cm_contact_unchanged else R.string.cm_contact_saved
        }
        is APIResult.Error -> error.value = r.message
        else -> error.value = fallbackError
    }
    // Reached after every result branch, success or failure.
    isSaving.value = false
}
