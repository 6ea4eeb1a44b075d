/*
 * Submits one renewal decision and reports the outcome through Compose state. run marks the
 * submission as started and clears the old error and pending decision. It then POSTs the JSON body
 * and turns the result into errorMessage. Last, it records the member, clears isSubmitting and
 * calls onComplete, so the callback sees the final state.
 */
package app.management.ui

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import com.melvaza.churchos.network.APIClient
import com.melvaza.churchos.network.APIResult
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * POSTs the renewal [decision] for the member of [row], records the member as processed and
 * calls [onComplete]. A non-success result without a message shows [defaultError].
 */
internal class RenewalDecisionCoroutine(
    val apiClient: APIClient,
    val row: MpgWorkspaceResponse.RenewalRow,
    val onComplete: () -> Unit,
    val isSubmitting: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val pendingDecision: MutableState<String?>,
    val decision: String,
    val defaultError: String,
    val processedMemberIds: MutableState<Set<String>>,
) {
    suspend fun run() {
                    isSubmitting.value = true
                    // Both are cleared before the request, so an earlier message or choice does
                    // not show while this one is in flight.
                    errorMessage.value = null
                    pendingDecision.value = null
                    val body = buildJsonObject { put("decision", decision) }.toString()
                    // Uri.encode escapes the member id so characters such as slashes or spaces
                    // stay inside one path segment.
                    val path = "/api/membership-renewals/${Uri.encode(row.memberId)}/decide"
                    errorMessage.value = when (val r = apiClient.executeRaw(path, "POST", body)) {
                        is APIResult.Success -> null
                        is APIResult.Error -> r.message
                        else -> defaultError
                    }
                    // The id is added on every outcome, errors included; adding an id already in
                    // the Set leaves it unchanged.
                    processedMemberIds.value = processedMemberIds.value + row.memberId
                    isSubmitting.value = false
                    onComplete()
    }
}
