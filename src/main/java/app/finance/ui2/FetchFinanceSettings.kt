/*
 * Sets isLoading and clears error before the request, then turns the raw response into a typed
 * result, clears isLoading, and writes fields from that result into the caller's state holders.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

// Loads the church finance settings and publishes loading, error and result state.
internal suspend fun fetchFinanceSettings(
    session: SessionViewModel,
    isLoading: MutableState<Boolean>,
    error: MutableState<String?>,
    canManage: MutableState<Boolean?>,
    startMonth: MutableIntState,
) {
    val api: APIClient = session.apiClient
    isLoading.value = true
    error.value = null
    // The raw response body is decoded here, and any decode exception becomes an Error carrying
    // the client's generic message, so a malformed body reaches the UI the same way a server error
    // does.
    when (val r = api.executeRaw("/api/church/finance-settings", "GET", null, true)) {
        is APIResult.Success -> {
            try {
                val dto =
                    api.json.decodeFromString(
                        FinanceSettingsDto.Companion.serializer(),
                        r.data as String,
                    )
                APIResult.Success(dto)
            } catch (_: Exception) {
                APIResult.Error(api.somethingWentWrong())
            }
        }
        is APIResult.Error -> r
        is APIResult.NetworkError -> r
        is APIResult.Unauthorized -> r
    }.let { result ->
        isLoading.value = false
        // NetworkError and Unauthorized set neither error nor any data, so canManage and
        // startMonth keep whatever values they held before.
        when (result) {
            is APIResult.Success -> {
                startMonth.intValue = result.data.fiscalYearStartMonth
                canManage.value = result.data.canManage
            }
            is APIResult.Error -> error.value = result.message
            else -> {}
        }
    }
}
