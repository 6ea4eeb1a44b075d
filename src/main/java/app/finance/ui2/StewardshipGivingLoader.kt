/*
 * Drives the loading, failed and data states around one GET to the stewardship giving endpoint. A
 * successful body is decoded into MyGivingData and stored, while decode failures and every
 * non-success result only set failed, so earlier data stays in place.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

/**
 * Loads giving data from the API.
 */
internal suspend fun loadStewardshipGiving(
    apiClient: APIClient,
    loading: MutableState<Boolean>,
    failed: MutableState<Boolean>,
    selectedYear: MutableState<Int?>,
    givingData: MutableState<MyGivingData?>
) {
    // Failure is cleared before each request so a retry starts fresh.
    loading.value = true
    failed.value = false
    // A selected year N gives ?year=N, and null sends no query string.
    val yearParam = selectedYear.value?.let { "?year=$it" } ?: ""
    val raw = apiClient.executeRaw(
        "/api/stewardship/my-giving$yearParam",
        "GET",
        null,
        true,
        headers = emptyMap()
    )
    // Decode the raw body; a decoding failure becomes a generic error result
    val result: APIResult<MyGivingData> = when (raw) {
        is APIResult.Success -> try {
            APIResult.Success(apiClient.json.decodeFromString<MyGivingData>(raw.data))
        } catch (e: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    // Only a successful decode replaces the giving data.
    when (result) {
        is APIResult.Success -> givingData.value = result.data
        else -> failed.value = true
    }
    loading.value = false
}
