/*
 * Saves a member's profile edits by reading the form's mutable states into a JSON body and sending
 * it as a PATCH to the member's endpoint. The outcome is reported back through the same shared
 * states and the two callbacks. savingState is raised before the request and lowered once a result
 * is known. errorState is cleared at the start and set only on failure. On success the session is
 * restored first, then onSaved runs, then onDone.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The constructor takes the state holders themselves rather than their values, so the body
 * reflects whatever the states contain at the moment invoke runs.
 */
internal class UpdateMemberProfileAction(
    private val api: SessionViewModel,
    private val memberId: String,
    private val onSaved: () -> Unit,
    private val onDone: () -> Unit,
    private val savingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val fullName: String,
    private val phoneState: MutableState<String>,
    private val dateOfBirthState: MutableState<String>,
    private val genderState: MutableState<String>,
    private val maritalStatusState: MutableState<String>,
    private val addressState: MutableState<String>,
    private val joinDateState: MutableState<String>,
    private val emergencyContactNameState: MutableState<String>,
    private val emergencyContactPhoneState: MutableState<String>,
) {
    suspend fun invoke() {
        val savingState = this.savingState
        // Both flags change before the suspending request, so observers see the save in progress
        // and no stale error for its whole duration.
        savingState.value = true
        this.errorState.value = null
        // Blank fields are sent as explicit nulls so the server clears them.
        val jsonObject = buildJsonObject {
            // The name is sent exactly as given, neither trimmed nor nulled, even when it is
            // empty.
            put("name", fullName)
            // Every field is trimmed first, so whitespace-only input such as "  " counts as blank
            // and becomes JSON null, while " 555 " is sent as "555".
            val phone = phoneState.value.trim()
            if (phone.length == 0) {
                put("phone", JsonNull)
            } else {
                put("phone", phone)
            }
            val dateOfBirth = dateOfBirthState.value.trim()
            if (dateOfBirth.length == 0) {
                put("dateOfBirth", JsonNull)
            } else {
                put("dateOfBirth", dateOfBirth)
            }
            val gender = genderState.value.trim()
            if (gender.length == 0) {
                put("gender", JsonNull)
            } else {
                put("gender", gender)
            }
            val maritalStatus = maritalStatusState.value.trim()
            if (maritalStatus.length == 0) {
                put("maritalStatus", JsonNull)
            } else {
                put("maritalStatus", maritalStatus)
            }
            val address = addressState.value.trim()
            if (address.length == 0) {
                put("address", JsonNull)
            } else {
                put("address", address)
            }
            val joinDate = joinDateState.value.trim()
            if (joinDate.length == 0) {
                put("joinDate", JsonNull)
            } else {
                put("joinDate", joinDate)
            }
            val emergencyContactName = emergencyContactNameState.value.trim()
            if (emergencyContactName.length == 0) {
                put("emergencyContactName", JsonNull)
            } else {
                put("emergencyContactName", emergencyContactName)
            }
            val emergencyContactPhone = emergencyContactPhoneState.value.trim()
            if (emergencyContactPhone.length == 0) {
                put("emergencyContactPhone", JsonNull)
            } else {
                put("emergencyContactPhone", emergencyContactPhone)
            }
        }
        val apiClient: APIClient = api.apiClient
        // The body is the compact JSON text of the object built above, and memberId is inserted
        // into the path as given.
        val rawResult = apiClient.executeRaw(
            "/api/members/$memberId",
            "PATCH",
            jsonObject.toString(),
            true,
            contentType = null,
            headers = emptyMap(),
        )
        // A successful response body is decoded as a map of flags; decoding failures become a generic error.
        val result: APIResult<*> = when (rawResult) {
            is APIResult.Success ->
                try {
                    // Success depends only on decoding. The reply must be an object whose every
                    // value is a Boolean, such as {"ok":true}, while {"ok":"yes"} throws and
                    // becomes an Error. The decoded flags themselves are never checked.
                    APIResult.Success(apiClient.json.decodeFromString<Map<String, Boolean>>(rawResult.data))
                } catch (exception: Exception) {
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            is APIResult.Error -> rawResult
            is APIResult.NetworkError -> rawResult
            is APIResult.Unauthorized -> rawResult
        }

        // This is lowered before any callback runs, so the flag is already false when onSaved or
        // onDone execute.
        savingState.value = false
        if (result is APIResult.Success) {
            // restoreSession is called before the callbacks, and onSaved always precedes onDone.
            api.restoreSession()
            onSaved.invoke()
            onDone.invoke()
        } else if (result is APIResult.Error) {
            errorState.value = result.message
        } else {
            // NetworkError and Unauthorized both end up here with this fixed text instead of a
            // server message.
            errorState.value = "Unable to update profile."
        }
    }
}
