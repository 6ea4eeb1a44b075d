/*
 * Posts body to path and reports the outcome through three states. Loading is raised and old
 * messages are cleared before the request. A raw success only counts if its data decodes as a
 * DepartmentReport. Every other result becomes text via errorMessage and errorTitle.
 */
package ministry.ui

import androidx.compose.runtime.MutableState
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult

internal class ExecuteRequestCoroutine(
    private val apiClient: APIClient,
    private val path: String,
    private val body: String,
    private val successMessage: String,
    private val onSuccess: () -> Unit,
    private val errorTitle: String,
    private val loadingState: MutableState<Boolean>,
    private val successState: MutableState<String?>,
    private val errorState: MutableState<String?>,
) {
    suspend fun run() {
        loadingState.value = true
        successState.value = null
        errorState.value = null
        val result: APIResult<*> = when (val raw = apiClient.executeRaw(path, "POST", body, true, false, null, null, emptyMap())) {
            is APIResult.Success -> {
                try {
                    APIResult.Success(apiClient.json.decodeFromString(DepartmentReport.serializer(), raw.data))
                } catch (_: Exception) {
                    // Malformed success data is reported as a generic error, not a success.
                    APIResult.Error(apiClient.somethingWentWrong())
                }
            }
            is APIResult.Error -> raw
            is APIResult.NetworkError -> raw
            is APIResult.Unauthorized -> raw
        }
        if (result is APIResult.Success) {
            successState.value = successMessage
            // onSuccess runs only after the success message is set.
            onSuccess()
        } else {
            errorState.value = errorMessage(result, errorTitle)
        }
        loadingState.value = false
    }
}
