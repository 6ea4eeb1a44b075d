/*
 * Fetches one member's full profile by ID over an authenticated GET, decodes it, and writes the
 * result into the caller's Compose state holders. The loading flag brackets the request, and the
 * outcome fills either the profile fields or errorMessage, never both.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.membership.model.MemberFullProfileResponse
import com.melvaza.churchos.network.APIResult

internal suspend fun loadMemberProfile(
    session: SessionViewModel,
    memberId: String,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    name: MutableState<String?>,
    phone: MutableState<String?>,
    dateOfBirth: MutableState<String?>,
    gender: MutableState<String?>,
    maritalStatus: MutableState<String?>,
    address: MutableState<String?>,
    joinDate: MutableState<String?>,
    emergencyContactName: MutableState<String?>,
    emergencyContactPhone: MutableState<String?>,
    email: MutableState<String?>
) {
    isLoading.value = true
    // Clearing the old error first keeps a message from an earlier failed load from showing during
    // or after this one.
    errorMessage.value = null

    val client = session.apiClient
    val rawResult = client.executeRaw(
        path = "/api/members/$memberId",
        method = "GET",
        body = null,
        requiresAuth = true
    )

    // Decode the raw response body; a parse failure becomes a generic error.
    val profileResult: APIResult<MemberFullProfileResponse> = when (rawResult) {
        is APIResult.Success -> try {
            val json = client.json
            // The raw body is a string, decoded with the client's own Json configuration.
            APIResult.Success(json.decodeFromString(MemberFullProfileResponse.serializer(), rawResult.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> rawResult
        is APIResult.NetworkError -> rawResult
        is APIResult.Unauthorized -> rawResult
    }

    // The flag is reset here for every APIResult outcome, before any field or error is written.
    isLoading.value = false

    when (profileResult) {
        is APIResult.Success -> {
            val member = profileResult.data.profile
            name.value = member.name
            // Missing optional values become empty strings, while name is copied as it stands.
            phone.value = member.phone ?: ""
            dateOfBirth.value = member.dateOfBirth ?: ""
            gender.value = member.gender ?: ""
            maritalStatus.value = member.maritalStatus ?: ""
            address.value = member.address ?: ""
            joinDate.value = member.joinDate ?: ""
            emergencyContactName.value = member.emergencyContactName ?: ""
            emergencyContactPhone.value = member.emergencyContactPhone ?: ""
            email.value = member.email ?: ""
        }
        is APIResult.Error -> {
            // This also carries the generic text produced when decoding fails.
            errorMessage.value = profileResult.message
        }
        else -> {
            // NetworkError and Unauthorized both show this one fixed message.
            errorMessage.value = "Unable to load profile details."
        }
    }
}
