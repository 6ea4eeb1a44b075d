/*
 * Sends the note entered for one account deletion request as a PATCH to that request's endpoint
 * and reports progress through Compose state. pendingId holds the request id while the call runs.
 * Both messages are cleared first, exactly one of them is set from the result, and pendingId is
 * cleared last.
 */
package app.finance.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.notifications.SessionViewModel
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

suspend fun submitAccountDeletionNote(
    session: SessionViewModel,
    request: AccountDeletionAdminRow,
    pendingId: MutableState<String?>,
    errorMessage: MutableState<String?>,
    successMessage: MutableState<String?>,
    notes: SnapshotStateMap<String, String>,
    successText: String,
    errorText: String
) {
    pendingId.value = request.id
    errorMessage.value = null
    successMessage.value = null

    val result = session.apiClient.executeRaw(
        "/api/account-deletion/requests/" + request.id,
        "PATCH",
        buildJsonObject {
            // Sends an empty note when nothing was entered for this id.
            put("note", notes[request.id] ?: "")
        }.toString(),
        requiresAuth = true
    )
    if (result is APIResult.Success) {
        successMessage.value = successText
    } else {
        errorMessage.value = errorText
    }
    pendingId.value = null
}
