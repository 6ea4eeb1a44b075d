package app.finance.ui2

import androidx.compose.runtime.MutableState
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult

// Loads the approval history into [items]; sets [error] when the request or decoding fails.
suspend fun ApprovalHistoryLoader(
    viewModel: SessionViewModel,
    error: MutableState<Boolean>,
    items: MutableState<List<ApprovalItemDto>>,
) {
    // Cleared first so a successful retry also clears the flag left by an earlier failure.
    error.value = false
    val client = viewModel.apiClient
    val result: APIResult<ApprovalsResponse> = when (
        val raw = client.executeRaw(
            "/api/approvals/history",
            "GET",
            null,
            true,
            query = null,
            headers = emptyMap(),
        )
    ) {
        is APIResult.Success -> try {
            APIResult.Success(client.json.decodeFromString(ApprovalsResponse.serializer(), raw.data))
        } catch (e: Exception) {
            // A body that fails to decode counts as a failed request, so it sets the error flag
            // instead of throwing.
            APIResult.Error(client.somethingWentWrong())
        }

        is APIResult.Error -> raw
        is APIResult.NetworkError -> raw
        is APIResult.Unauthorized -> raw
    }
    // On any failure the old items stay in place; only the error flag changes.
    if (result is APIResult.Success) {
        items.value = result.data.items
    } else {
        error.value = true
    }
}
