/*
 * Asks the server to copy a previous budget into one department budget and reports the outcome
 * through the caller's Compose state. Loading is set and the old error cleared first. The POST
 * reply is then decoded into a copy result, and the error text and the success text with its
 * copied and skipped counts are set from it. The caller's reload runs next, and loading is cleared
 * last.
 */
package ministry.ui

import com.melvaza.churchos.ministry.model.ApCopyResult
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import androidx.compose.runtime.MutableState

internal suspend fun copyPreviousBudget(
    apiClient: APIClient,
    departmentBudgetId: String,
    loadingState: MutableState<Boolean>,
    error: MutableState<String?>,
    errorBody: String,
    successMessageFormat: String,
    successMessage: MutableState<String?>,
    reload: suspend () -> Unit,
) {
    loadingState.value = true
    error.value = null
    val raw = apiClient.executeRaw(
        path = "/api/annual-planning/department-budgets/$departmentBudgetId/copy-previous",
        method = "POST",
        jsonBody = "{}",
        authenticated = true,
        contentType = null,
        headers = emptyMap(),
    )
    val result = when (raw) {
        is APIResult.Success -> try {
            // A successful reply whose body does not decode becomes a generic error instead of
            // throwing.
            APIResult.Success(apiClient.json.decodeFromString(ApCopyResult.serializer(), raw.data))
        } catch (_: Exception) {
            APIResult.Error(apiClient.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    error.value = errorMessage(result, errorBody)
    (result as? APIResult.Success)?.data?.let { payload ->
        successMessage.value = successMessageFormat.format(payload.copied, payload.skipped)
    }
    reload()
    loadingState.value = false
}
