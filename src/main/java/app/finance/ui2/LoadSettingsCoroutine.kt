/*
 * Fetches membership settings and then GPS settings from the API and copies them into Compose
 * state that a settings form reads. The loading flag is raised and the error cleared before the
 * first request. It is lowered only after both responses arrive and before any field is filled.
 * Each raw body is decoded into its own response type. Only Error results produce message text, so
 * a network failure or an unauthorized reply leaves its fields and the message untouched.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult

internal class LoadSettingsCoroutine(
    private val viewModel: SessionViewModel,
    private val loading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>,
    private val nameInput: MutableState<String>,
    private val countInput: MutableState<String>,
    private val showPhone: MutableState<Boolean>,
    private val showEmail: MutableState<Boolean>,
    private val showAddress: MutableState<Boolean>,
    private val latitudeInput: MutableState<String>,
    private val longitudeInput: MutableState<String>,
    private val radiusInput: MutableState<String>,
) {
    /**
     * The two requests run one after the other, so this suspends for the combined time of both
     * calls.
     */
    suspend fun load() {
        val client = viewModel.apiClient
        loading.value = true
        errorMessage.value = null

        // A body that cannot be decoded is reported as a generic error.
        val membershipResult: APIResult<MembershipSettingsResponse> =
            when (val raw = client.executeRaw(
                "/api/church/membership-settings", "GET", null, true,
                contentType = null, headers = emptyMap(),
            )) {
                is APIResult.Success -> try {
                    APIResult.Success(
                        client.json.decodeFromString(MembershipSettingsResponse.serializer(), raw.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(client.somethingWentWrong())
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }

        // This request is sent whatever the membership outcome was, so one failure does not stop
        // the other settings from loading.
        val gpsResult: APIResult<GpsSettingsResponse> =
            when (val raw = client.executeRaw(
                "/api/church/gps-settings", "GET", null, true,
                contentType = null, headers = emptyMap(),
            )) {
                is APIResult.Success -> try {
                    APIResult.Success(
                        client.json.decodeFromString(GpsSettingsResponse.serializer(), raw.data)
                    )
                } catch (e: Exception) {
                    APIResult.Error(client.somethingWentWrong())
                }
                is APIResult.Error -> raw
                is APIResult.NetworkError -> raw
                is APIResult.Unauthorized -> raw
            }

        loading.value = false

        // NetworkError and Unauthorized match neither branch and are skipped without any message.
        if (membershipResult is APIResult.Success) {
            val settings = membershipResult.data
            // Missing values become empty text or false, so a probation of 6 months shows as "6"
            // and a missing one as a blank field.
            nameInput.value = settings.churchCode ?: ""
            countInput.value = settings.membershipProbationMonths?.toString() ?: ""
            showPhone.value = settings.directoryPrivacy?.phone ?: false
            showEmail.value = settings.directoryPrivacy?.email ?: false
            showAddress.value = settings.directoryPrivacy?.address ?: false
        } else if (membershipResult is APIResult.Error) {
            errorMessage.value = "Membership settings: ${membershipResult.message}"
        }

        if (gpsResult is APIResult.Success) {
            val settings = gpsResult.data
            latitudeInput.value = settings.latitude?.toString() ?: ""
            longitudeInput.value = settings.longitude?.toString() ?: ""
            // The radius is converted through toInt before formatting, so a fractional value such
            // as 150.7 shows as "150".
            radiusInput.value = settings.checkInRadiusMeters?.toInt()?.toString() ?: ""
        } else if (gpsResult is APIResult.Error) {
            // Appended on a new line after any membership error.
            errorMessage.value = (errorMessage.value?.plus("\n") ?: "") + "GPS settings: ${gpsResult.message}"
        }
    }
}
