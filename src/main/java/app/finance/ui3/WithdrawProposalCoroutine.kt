/*
 * Withdraws a department opening proposal by POSTing a withdraw action to the server. On success
 * it reloads the proposal; otherwise it writes an error message into shared Compose state.
 * submittingState is raised before the request and cleared only after the reload or the error
 * handling finishes.
 */
package app.finance.ui3

import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal suspend fun withdrawProposal(client: APIClient, proposalId: String, fallbackError: String, submittingState: androidx.compose.runtime.MutableState<Boolean>, errorState: androidx.compose.runtime.MutableState<String?>, departmentId: String, proposalsState: androidx.compose.runtime.MutableState<DanaCardState?>, detailState: androidx.compose.runtime.MutableState<String>, refreshState: androidx.compose.runtime.MutableState<String>) {
    submittingState.value = true
    errorState.value = null

    val path = "/api/finance/department-opening-proposals/$proposalId"
    val body = client.json.encodeToString(ProposalActionRequest(action = "withdraw"))
    val raw = client.executeRaw(path = path, method = "POST", jsonBody = body, authenticated = true, headers = emptyMap())
    val result = when (raw) {
        is APIResult.Success -> try {
            // A response body that fails to parse as DanaActionResponse is reported as an error
            // with the client's generic message, not as a success.
            APIResult.Success(client.json.decodeFromString<DanaActionResponse>(raw.data))
        } catch (e: Exception) {
            APIResult.Error(client.somethingWentWrong())
        }
        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    when (result) {
        is APIResult.Success -> loadProposal(client, departmentId, proposalsState, detailState, refreshState)
        else -> {
            // Error, NetworkError and Unauthorized results all go through errorMessage together
            // with fallbackError.
            errorState.value = errorMessage(result, fallbackError)
        }
    }
    submittingState.value = false
}
