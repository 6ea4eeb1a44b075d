/*
 * Completes one account deletion request on the server and reports the outcome through the Compose
 * state holders it is given. It stores the request id in completingId, posts to the request's
 * complete endpoint and decodes the reply. On success it picks a message from the affected counts
 * and reloads the list through loadDeletionRequests; completingId returns to null once either
 * branch finishes.
 */
package app.finance.ui2

import android.content.Context
import app.notifications.SessionViewModel
import com.melvaza.churchos.R
import com.melvaza.churchos.network.APIResult

suspend fun completeAccountDeletion(
    request: AccountDeletionAdminRow,
    session: SessionViewModel,
    context: Context,
    completedMessage: String,
    failedMessage: String,
    completingId: androidx.compose.runtime.MutableState<String?>,
    error: androidx.compose.runtime.MutableState<String?>,
    successMessage: androidx.compose.runtime.MutableState<String?>,
    nowIso: String,
    lastRefreshAt: androidx.compose.runtime.MutableState<List<AccountDeletionAdminRow>?>,
    pendingApprovals: androidx.compose.runtime.snapshots.SnapshotStateMap<String, String>
) {
    // Clearing error and successMessage first keeps a message from an earlier request from showing
    // while this one runs.
    completingId.value = request.id
    error.value = null
    successMessage.value = null
    val apiClient = session.apiClient
    val javascriptEvaluate = apiClient.executeRaw(
        path = "/api/account-deletion/requests/" + request.id + "/complete",
        method = "POST",
        jsonBody = null,
        authenticated = true,
        headers = emptyMap()
    )
    
    // Only a Success is decoded. A body that is not a String, or does not decode as
    // AccountDeletionCompleteResponse, becomes an Error, and the other failure results pass
    // through unchanged.
    var response = when (javascriptEvaluate) {
        is APIResult.Success -> try {
            val resultString = javascriptEvaluate.data as String
            APIResult.Success(
                data = apiClient.json.decodeFromString<AccountDeletionCompleteResponse>(
                    string = resultString
                )
            )
        } catch (e: Exception) {
            APIResult.Error(
                message = apiClient.somethingWentWrong()
            )
        }
        
        is APIResult.Error, is APIResult.NetworkError, is APIResult.Unauthorized -> javascriptEvaluate
    }

    if (response is APIResult.Success) {
        val data = response.data as AccountDeletionCompleteResponse
        val rawAffected = data.affected
        // The counts are summed: 1 orphaned step, 0 polls, 2 claims and 0 petty cash give 3, so
        // the formatted string with 3 is shown. A null affected block or all zeros gives 0 and the
        // plain completedMessage.
        val total = if (rawAffected != null) {
            val orphanedApprovalSteps = rawAffected.orphanedApprovalSteps
            val openBudgetPolls = rawAffected.openBudgetPolls
            val openClaims = rawAffected.openClaims
            val openPettyCash = rawAffected.openPettyCash
            orphanedApprovalSteps + openBudgetPolls + openClaims + openPettyCash
        } else 0
        successMessage.value = if (total > 0) {
            context.getString(R.string.acct_delete_complete_success_with_open, total)
        } else {
            completedMessage
        }
        // The requests list is reloaded only after a successful completion.
        loadDeletionRequests(session, nowIso, lastRefreshAt, pendingApprovals, error)
    } else {
        // Every non-Success result, including a decode failure, shows failedMessage; the text
        // carried inside the Error is not used.
        error.value = failedMessage
    }
    completingId.value = null
}
