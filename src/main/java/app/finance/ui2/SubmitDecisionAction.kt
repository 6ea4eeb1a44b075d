package app.finance.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.finance.ui3.GateRefusalResult
import app.notifications.SessionViewModel
import com.melvaza.churchos.finance.model.EventGateRefusal
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Posts the approve/reject decision for [item]. On success the item is removed from [items];
 * an event-gate refusal is reported through [refusalState] (or through [error] when it was
 * already answered), any other failure through [error].
 */
suspend fun submitDecisionAction(
    item: UnifiedApprovalItem,
    api: SessionViewModel,
    action: String,
    reason: String?,
    replaces: String?,
    items: MutableState<List<UnifiedApprovalItem>>,
    refusalState: MutableState<GateRefusalResult?>,
    error: MutableState<String?>,
    scope: CoroutineScope,
    payeeConfirmed: MutableState<Boolean>,
    payeeUnconfirmed: MutableState<Boolean>,
    payeeTitle: MutableState<String?>,
    refreshCounter: MutableIntState,
    posting: MutableState<String?>,
    notes: MutableState<String>,
    sheetItem: MutableState<UnifiedApprovalItem?>,
) {
    // Set before any request so the UI can mark this approval's id as in flight.
    posting.value = item.id
    // Unknown kinds map to null and are never sent.
    val path = when (item.kind) {
        "join_requests" -> "/api/join-requests/${item.itemId}/decide"
        "claims" -> "/api/claims/${item.itemId}/decide"
        "fund_withdrawals" -> "/api/department-fund-withdrawals/${item.itemId}/decide"
        "petty_cash" -> "/api/petty-cash/${item.itemId}/decide"
        "cross_release" -> "/api/ministry/cross-releases/${item.itemId}/decide"
        "asset_disposals" -> "/api/church-asset-disposals/${item.itemId}/decide"
        else -> null
    }
    // Gives up without a request, clearing the same three states as the end of a completed
    // request.
    if (path == null) {
        posting.value = null
        sheetItem.value = null
        notes.value = ""
        return
    }
    // Join requests send "decision" and never the override reason; the other kinds send "action".
    val body = if (item.kind == "join_requests") {
        buildJsonObject {
            put("decision", action)
            // Null or blank reasons are left out of the body rather than sent empty.
            if (!reason.isNullOrBlank()) put("note", reason)
        }.toString()
    } else {
        buildJsonObject {
            put("action", action)
            if (!reason.isNullOrBlank()) put("note", reason)
            if (!replaces.isNullOrBlank()) put("eventProposalOverrideReason", replaces)
        }.toString()
    }
    // Success drops every list entry with this id, not just this instance.
    when (val r = api.apiClient.executeRaw(path, "POST", body, true)) {
        is APIResult.Success -> items.value = items.value.filterNot { it.id == item.id }
        is APIResult.Error -> {
            val refusal = EventGateRefusal.from(r.errorCode, r.message, r.body, api.apiClient.json)
            if (refusal != null) {
                // An already-answered refusal is only reported as an error message.
                val alreadyAnswered = EventGateRefusal.alreadyAnswered(refusal, null, replaces)
                if (alreadyAnswered) {
                    error.value = refusal.message
                } else {
                    // The refusal is kept together with all state holders it may need to change
                    // later.
                    refusalState.value = GateRefusalResult(refusal, RefusalResolution(
                        item, action, reason, refusalState, scope, api, posting, items,
                        error, payeeConfirmed, payeeUnconfirmed, payeeTitle, refreshCounter, sheetItem, notes,
                    ))
                }
            } else {
                error.value = r.message
                if (r.errorCode == "payee_unconfirmed") {
                    // The reload is launched, not awaited, so the reset below runs before it
                    // finishes.
                    scope.launch(
                        block = PendingApprovalsLoader(
                            @Suppress("UNCHECKED_CAST")
                            api, payeeConfirmed, payeeTitle, payeeUnconfirmed, items as MutableState<List<*>?>, refreshCounter,
                        ),
                    )
                }
            }
        }
        // A network failure or an expired session changes nothing but the states reset below.
        else -> {}
    }
    // Reached after success and after every error branch.
    posting.value = null
    sheetItem.value = null
    notes.value = ""
}
