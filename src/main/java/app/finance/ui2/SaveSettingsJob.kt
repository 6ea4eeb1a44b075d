/*
 * Saves church settings from form states with up to two authenticated PATCH calls and turns their
 * results into one status message. The membership call always runs first. The GPS venue call is
 * skipped when all three venue fields are blank, and that skip counts as success. Loading is
 * lowered after both calls, and the message and dialog flag depend on which calls succeeded.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class SaveSettingsJob(
    private val session: SessionViewModel,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val dialogState: MutableState<Boolean>,
    private val churchCodeState: MutableState<String>,
    private val probationMonthsState: MutableState<String>,
    private val phoneVisibleState: MutableState<Boolean>,
    private val emailVisibleState: MutableState<Boolean>,
    private val addressVisibleState: MutableState<Boolean>,
    private val latitudeState: MutableState<String>,
    private val longitudeState: MutableState<String>,
    private val radiusState: MutableState<String>,
) {
    suspend fun run() {
        loadingState.value = true
        messageState.value = null
        // The dialog is closed up front and opened again only if part of the save fails.
        dialogState.value = false
        val body = buildJsonObject {
            put("churchCode", churchCodeState.value.trim())
            // A probation value that is not a whole number, such as "6.5" or blank, leaves the key
            // out of the body.
            probationMonthsState.value.toIntOrNull()?.let { put("membershipProbationMonths", it) }
            put(
                "directoryPrivacy",
                buildJsonObject {
                    put("phone", phoneVisibleState.value)
                    put("email", emailVisibleState.value)
                    put("address", addressVisibleState.value)
                },
            )
        }
        val membership = session.apiClient.executeJSON<kotlinx.serialization.json.JsonObject, MembershipSettingsResponse>(
            "/api/church/membership-settings",
            "PATCH",
            body,
            useAuth = true,
        )
        // Pairs the parsed venue numbers as ((latitude, longitude), radius), and text that does
        // not parse becomes null.
        val venue = latitudeState.value.trim().toDoubleOrNull() to longitudeState.value.trim().toDoubleOrNull() to radiusState.value.trim().toDoubleOrNull()
        val gpsSetting = if (
            latitudeState.value.isBlank() &&
            longitudeState.value.isBlank() &&
            radiusState.value.isBlank()
        ) {
            true to null
        } else {
            // A parsed coordinate is sent as a number, a blank one as explicit JSON null, and
            // non-blank text that does not parse is left out. Radius is sent only when it parses.
            // For example, latitude "12.5", longitude "" and radius "" give
            // {"latitude":12.5,"longitude":null}.
            val venueBody = buildJsonObject {
                venue.first.first?.let { put("latitude", it) }
                    ?: if (latitudeState.value.isBlank()) put("latitude", JsonNull) else Unit
                venue.first.second?.let { put("longitude", it) }
                    ?: if (longitudeState.value.isBlank()) put("longitude", JsonNull) else Unit
                venue.second?.let { put("checkInRadiusMeters", it) }
            }
            // The pair holds whether the GPS call succeeded and the text to show if it failed: the
            // server message for an Error result, otherwise a fixed sentence.
            val result = session.apiClient.executeJSON<kotlinx.serialization.json.JsonObject, GpsSettingsResponse>(
                "/api/church/gps-settings",
                "PATCH",
                venueBody,
                useAuth = true,
            )
            (result is com.melvaza.churchos.network.APIResult.Success) to when (result) {
                is com.melvaza.churchos.network.APIResult.Error -> result.message
                else -> "Unable to update GPS settings."
            }
        }
        loadingState.value = false
        val membershipSuccess = membership is com.melvaza.churchos.network.APIResult.Success
        // Only an Error result carries a server message; network and Unauthorized failures use the
        // fixed text.
        val membershipError = when (membership) {
            is com.melvaza.churchos.network.APIResult.Error -> membership.message
            else -> "Unable to update membership settings."
        }
        // If both calls succeed, the dialog closes. Otherwise the message names each failed call
        // with its error text, and the dialog opens.
        if (membershipSuccess && gpsSetting.first) {
            messageState.value = "Settings saved successfully."
            dialogState.value = false
        } else if (membershipSuccess) {
            messageState.value = "Membership settings saved, but GPS venue update failed: ${gpsSetting.second}"
            dialogState.value = true
        } else if (gpsSetting.first) {
            messageState.value = "Membership settings failed: $membershipError"
            dialogState.value = true
        } else {
            messageState.value = "Failed: $membershipError. GPS failed: ${gpsSetting.second}"
            dialogState.value = true
        }
    }
}
