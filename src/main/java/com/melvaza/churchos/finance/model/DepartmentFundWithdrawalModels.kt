/*
 * Provides helpers for withdrawal requests. They shape the submit payload into request JSON,
 * derive the status shown in a list, build scope tabs from capabilities, filter rows by unit, and
 * decide when the requester is shown. The functions share no state and are tied together only by
 * the scope constants.
 */
package com.melvaza.churchos.finance.model

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

const val SHORT_FUND_REASON_MIN = 5

fun WithdrawalSubmitPayload.toRequestJson(json: Json): String {
    val element = json.encodeToJsonElement(WithdrawalSubmitPayload.serializer(), this)
    val base = element.jsonObject.toMutableMap()
    // A saved payee bank drops all three typed bank fields; otherwise keeping the stored account
    // drops only the number; otherwise the useSavedPayeeBank key is removed.
    if (useSavedPayeeBank != null) {
        base.remove("payeeBankName")
        base.remove("payeeBankAccountName")
        base.remove("payeeBankAccountNumber")
    } else if (keepStoredAccountNumber) {
        base.remove("payeeBankAccountNumber")
    } else {
        base.remove("useSavedPayeeBank")
    }
    return JsonObject(base).toString()
}

const val WITHDRAWAL_SCOPE_MINE = "mine"
const val WITHDRAWAL_SCOPE_APPROVE = "approve"
const val WITHDRAWAL_SCOPE_DRAFTS = "drafts"
const val WITHDRAWAL_SCOPE_DEPARTMENT = "department"

/** Maps the payment status of an approved withdrawal onto the status shown in the list. */
fun withdrawalListStatus(status: String, paymentStatus: String?): String {
    // For example, approved_for_payment with PAID gives paid, while submitted with PAID stays
    // submitted.
    if (status != "approved_for_payment" || paymentStatus.isNullOrEmpty()) {
        return status
    }
    return when (paymentStatus) {
        "PAID", "RECONCILED" -> "paid"
        "VOID" -> "payment_void"
        else -> status
    }
}

fun withdrawalScopeTabs(
    caps: WithdrawalListCapabilities,
    departmentUnitId: String? = null
): List<String> = buildList {
    add(WITHDRAWAL_SCOPE_MINE)
    if (caps.drafts) add(WITHDRAWAL_SCOPE_DRAFTS)
    if (caps.approver) add(WITHDRAWAL_SCOPE_APPROVE)
    // The department tab needs both a non-blank unit id and departmentAll.
    if (!departmentUnitId.isNullOrBlank() && caps.departmentAll) {
        add(WITHDRAWAL_SCOPE_DEPARTMENT)
    }
}

fun withdrawalRowsForUnit(rows: List<WithdrawalListRow>, unitId: String?): List<WithdrawalListRow> {
    // A null or blank unit returns the list unchanged.
    if (unitId.isNullOrBlank()) return rows
    return rows.filter { it.organizationUnitId == unitId }
}

val WITHDRAWAL_LIST_FILTERS = listOf(
    "all",
    "submitted",
    "approved_for_payment",
    "paid",
    "rejected"
)

fun withdrawalRowShowsRequester(scope: String, isSelf: Boolean, viewAll: Boolean): Boolean {
    // The requester is hidden only on other people's rows in the mine scope without viewAll.
    return isSelf || scope != WITHDRAWAL_SCOPE_MINE || viewAll
}
